#!/bin/bash
# Unzips each AAR copied to $1/aar-files into $1/aars/<name>/ and merges its classes.jar and
# libs/*.jar into $1/classes (the *.kotlin_module files too, so that top-level functions resolve).
set -e
T="$1"
mkdir -p "$T/aars" "$T/classes"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aars/$n"
  [ "$d/.done" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/MANIFEST.MF')
  done
  touch "$d/.done"
done
