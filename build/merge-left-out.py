#!/usr/bin/env python3
"""git merge driver for left-out.txt (.gitattributes): a file is left out after a merge when both sides still
leave it out, or when one side newly left it out; a reason changed on one side only is that side's. Usage (by git): merge-left-out.py BASE OURS THEIRS."""
import sys

def read(path):
    rows = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            if line.strip():
                rows.setdefault(line.split("\t", 1)[0], line if line.endswith("\n") else line + "\n")
    return rows

base, ours, theirs = (read(p) for p in sys.argv[1:4])
merged = {}
for path in list(ours) + [p for p in theirs if p not in ours]:
    if path in base and not (path in ours and path in theirs):
        continue
    # a reason that only theirs changed is theirs
    merged[path] = theirs[path] if path in theirs and ours.get(path) in (None, base.get(path)) else ours[path]
with open(sys.argv[2], "w", encoding="utf-8") as f:
    f.writelines(merged[p] for p in sorted(merged))
