#!/usr/bin/env bash
# aapt.sh <basedir> <target dir> <app package>  (run by exec-maven-plugin in generate-sources)
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
EX=$T/aar; GEN=$T/generated-sources/r; STAMP=$T/aapt.stamp; CFG=$T/test-classes/com/android/tools
if [ -f "$STAMP" ] && cmp -s "$T/aars.txt" "$STAMP" && [ -f "$T/resources.ap_" ] && [ -f "$CFG/test_config.properties" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$0" -newer "$STAMP" | head -1)" ]; then
  echo "aapt.sh: up to date"; exit 0   # R.java untouched, so javac does not recompile it
fi
rm -rf "$EX" "$GEN"; mkdir -p "$EX" "$GEN" "$T/classes" "$CFG"
RES=(-S "$BASE/src/main/res"); PKGS=()
IFS=: read -r -a AARS < "$T/aars.txt" || true     # no trailing newline: read returns 1
for aar in "${AARS[@]}"; do
  d=$EX/$(basename "$aar" .aar); r=$d/res; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes"; done
  [ -d "$r" ] && [ -n "$(ls -A "$r")" ] || continue
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +  # API 30+ qualifiers
  grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$r" \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([<" ])|\2\\1|g#' > "$d/macros.sed" || true
  [ ! -s "$d/macros.sed" ] || find "$r" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro name=/d' {} +
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$r" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  RES+=(-S "$r"); PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$T/classes/META-INF"     # AAR jars' manifests, *.kotlin_module, proguard files
ASSETS=(); [ ! -d "$BASE/src/main/assets" ] || ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES[@]}" "${ASSETS[@]}" -I "$FW" -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
printf '%s\n' "android_merged_manifest=$BASE/src/main/AndroidManifest.xml" "android_merged_resources=$BASE/src/main/res" \
  "android_merged_assets=$BASE/src/main/assets" "android_resource_apk=$T/resources.ap_" "android_custom_package=$PKG" \
  > "$CFG/test_config.properties"
cp "$T/aars.txt" "$STAMP"
