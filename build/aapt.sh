#!/bin/bash
# Makes com.ziontv.tv.R and each library's R (same ids) with Debian's aapt, and the binary
# resources ($T/resources.ap_) that Robolectric loads. Args: app target dir, unpacked AARs dir,
# src/main dir. Two constructs of the AARs' values are rewritten first, since aapt v1 can't read
# them: <id name="x"/> and constraintlayout's <attr name="android:..." format="...">.
set -e
T="$1"; AARS="$2"; MAIN="$3"
R="$T/aar-res"
mkdir -p "$R" "$T/src"
args=(); pkgs=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -n "$(ls -A "$d/res")" ] || continue
  if [ ! -f "$R/$n/.done" ]; then
    rm -rf "$R/$n"; mkdir -p "$R/$n"; cp -r "$d/res" "$R/$n/"
    find "$R/$n/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    touch "$R/$n/.done"
  fi
  args+=(-S "$R/$n/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
res=(); [ -d "$MAIN/res" ] && res=(-S "$MAIN/res")
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" "${res[@]}" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/src" -F "$T/resources.ap_"
