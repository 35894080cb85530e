#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put
# every AAR (direct + transitive) in $AARS.
#  1. unzip each AAR into $WORK/<aar>/ and its classes.jar (+ libs/*.jar) into $CLASSES
#     (= target/classes, which kotlinc, kapt, javac and surefire all have on their class path)
#  2. one aapt run: app res first (wins), then every AAR's res/ as overlay; R.java for the app
#     package, for the own extra packages and for each AAR package whose classes use R; resources.ap_
set -euo pipefail
AARS=$1 WORK=$2 CLASSES=$3 MANIFEST=$4 APP_RES=$5 EXTRA_PKGS=$6 FRAMEWORK=$7 R_OUT=$8 AP_OUT=$9 JAVA=${10} AP_JARS=${11}
rm -rf "$WORK" "$R_OUT"; mkdir -p "$WORK" "$CLASSES" "$R_OUT"
res=(); pkgs=()
for aar in "$AARS"/*.aar; do
  d="$WORK/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$CLASSES" || [ $? -eq 1 ]; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 predates two things newer AARs use: <id name=".."/> and a format= on android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    # ... and it wants @+id on forward references (aapt2 does not)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  # an R class only for AARs whose code uses its own R (19 of 65 here: R.java is huge, javac is slow)
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aqF "${pkg//.//}/R\$"; then
    pkgs+=("$pkg")
  fi
done
rm -f "$CLASSES/module-info.class"
# ARouter 1.5.2 was built against the support library: jetify its runtime classes and its
# annotation processor (kapt loads $AP_JARS/*-androidx.jar)
rm -f "$AP_JARS"/*-androidx.jar
"$JAVA" "$(dirname "$0")/Jetify.java" "$CLASSES/com/alibaba" "$AP_JARS"/*.jar
all_pkgs=$(printf '%s:' "${pkgs[@]}")$EXTRA_PKGS
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -A "$(dirname "$APP_RES")/assets" -S "$APP_RES" "${res[@]}" \
  --extra-packages "$all_pkgs" -J "$R_OUT" -F "$AP_OUT"
echo "aar-aapt: ${#pkgs[@]} AARs, $(( ${#res[@]} / 2 )) res dirs -> $AP_OUT"
