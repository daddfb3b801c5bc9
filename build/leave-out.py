#!/usr/bin/env python3
"""Compiles, and adds every source file that fails to left-out.txt with its first error, until the rest compiles.

Usage: build/leave-out.py [--once]. A developer's tool: run it after bringing files in, then read what it
left out. It never removes a line; a file is brought in by deleting its line by hand.
"""
import re, subprocess, sys, os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
ERR = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\))?:? (.*)$")

def source_of(path):
    rel = os.path.relpath(path, os.path.join(root, "target/src"))
    real = os.path.realpath(path)
    return os.path.relpath(real, root) if not rel.startswith("..") else os.path.relpath(path, root)

while True:
    out = subprocess.run(["mvn", "-q", "-o", "compile"], capture_output=True, text=True).stdout
    out = re.sub(r"\x1b\[[0-9;]*m", "", out)
    if "BUILD FAILURE" not in out and "[ERROR]" not in out:
        print("compiles"); break
    first = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m:
            src = source_of(m.group(1))
            if src.startswith("target/"):
                continue
            why = m.group(2).strip()
            if why == "cannot find symbol" and i + 1 < len(lines) and "symbol:" in lines[i + 1]:
                why += ": " + " ".join(lines[i + 1].split()[1:])
            first.setdefault(src, why)
    if not first:
        print("\n".join(out.splitlines()[-40:])); sys.exit(1)
    with open("left-out.txt", "a") as f:
        for src, why in sorted(first.items()):
            f.write(f"{src}\tdoes not compile yet: {why[:200]}\n")
    print(f"left out {len(first)} more", flush=True)
    if "--once" in sys.argv:
        break
