#!/usr/bin/env python3
"""Compiles, and adds every source file that fails to left-out.txt with its first error, until the rest compiles.

Usage: build/leave-out.py [--once]. A developer's tool: run it after bringing files in, then read what it
left out. It never removes a line; a file is brought in by deleting its line by hand. Only first-commit files
are left out: where a file written since fails, it prints the errors and stops.
"""
import re, subprocess, sys, os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
ERR = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\))?:? (.*)$")

def source_of(path):
    rel = os.path.relpath(path, os.path.join(root, "target/src"))
    real = os.path.realpath(path)
    return os.path.relpath(real, root) if not rel.startswith("..") else os.path.relpath(path, root)

first_commit = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
ours = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first_commit], capture_output=True, text=True).stdout.split("\n"))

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
    added = {src: why for src, why in first.items() if src not in ours}
    if added or not first:
        # code written since the first commit is mended, never left out
        print("\n".join(f"{src}: {why}" for src, why in added.items()) or "\n".join(out.splitlines()[-40:]))
        sys.exit(1)
    with open("left-out.txt", "a") as f:
        for src, why in sorted(first.items()):
            f.write(f"{src}\tdoes not compile yet: {why[:200]}\n")
    print(f"left out {len(first)} more", flush=True)
    if "--once" in sys.argv:
        break
