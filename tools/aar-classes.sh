#!/usr/bin/env bash
# Usage: aar-classes.sh AAR_FILES_DIR CLASSES_OUT_DIR
# Explodes classes.jar and libs/*.jar of every *.aar in AAR_FILES_DIR into CLASSES_OUT_DIR
# (the module's target/classes), so that the module's jar holds the classes of all AARs.
set -euo pipefail
aars=$1 out=$2
rm -rf "$out"; mkdir -p "$out"   # this module has no sources of its own: start clean (no stale classes)
work=$(mktemp -d); trap 'rm -rf "$work"' EXIT
n=0
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  d="$work/$(basename "$aar" .aar)"; mkdir -p "$d"
  if command -v unzip >/dev/null; then
    unzip -qo "$aar" classes.jar 'libs/*.jar' -d "$d" 2>/dev/null || [ $? -eq 11 ]   # 11: no libs/ in this AAR
  else
    (cd "$d" && jar xf "$aar" classes.jar libs)                        # slower: one JVM per call
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] || continue
    if command -v unzip >/dev/null; then unzip -qo "$j" -d "$out"; else (cd "$out" && jar xf "$j"); fi
  done
  n=$((n+1))
done
rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
echo "aar-classes: merged the classes of $n AARs into $out"
