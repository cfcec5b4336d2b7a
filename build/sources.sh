#!/bin/bash
# Copies the source files named in build/include.txt (paths under src/main/java, one a line,
# '#' starts a comment) into target/included-src, which is what the build compiles.
set -euo pipefail
BASE=$1; OUT=$2
DEST=$OUT/included-src
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$BASE/src/main/java"
grep -v '^[[:space:]]*\(#\|$\)' "$BASE/build/include.txt" | sed 's/[[:space:]]*$//' | xargs -r cp --parents -t "$DEST"
