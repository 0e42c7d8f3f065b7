#!/usr/bin/env bash
# Unpacks the AARs that Maven copied in `initialize` (classes into target/classes, test-only ones
# into target/test-classes) and runs aapt over the app's res and every AAR's res, making R.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"
res_args=()
pkgs="com.landalia.pluginmain:com.landalia.pluginninesquares"
for f in "$T"/aars-all/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  unzip -q -o "$f" -d "$d"
  if [ -f "$T/aars/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ] || continue
  # aapt 1 reads what aapt 2 wrote only after these rewrites.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  # Ids that a layout names with @id/ before the @+id/ that declares it get a values entry.
  declared=$( (grep -rhoE 'type="id" name="[A-Za-z0-9_]+"' "$d/res" || true) | sed -E 's#.*name="([^"]*)"#\1#' | sort -u || true)
  used=$( (grep -rhoE '@id/[A-Za-z0-9_]+' "$d/res" || true) | sed 's#@id/##' | sort -u || true)
  missing=$(comm -23 <(echo "$used") <(echo "$declared") | grep -v '^$' || true)
  if [ -n "$missing" ]; then
    mkdir -p "$d/res/values"
    { echo '<resources>'; for i in $missing; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$d/res/values/zz_missing_ids.xml"
  fi
  res_args+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
