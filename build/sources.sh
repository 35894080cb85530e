#!/usr/bin/env bash
# The sources that build: src/main/java and stubs/ copied to $1, less the files that build/excluded.txt
# names (one path a line, relative to src/main/java; '#' starts a comment). See README.md.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$1
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r src/main/java/. "$OUT"/
find stubs -name '*.java' -o -name '*.kt' | while read -r f; do
  mkdir -p "$OUT/$(dirname "${f#stubs/}")"; cp "$f" "$OUT/${f#stubs/}"
done
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | while read -r f; do
  [ -n "$f" ] && rm -rf "$OUT/$f"
done
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in $OUT"
