#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml). It
#  1. links every source under src/main/java and stubs/java that left-out.txt does not name into target/src,
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes into
#     target/classes (so that both compilers and the tests see them), their resources into target/aar-res,
#  3. runs Debian's aapt over src/main/res and the AARs' resources: R.java into target/src, the resource
#     APK into target/resources.ap_,
#  4. writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and the APK.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
cd "$root"

rm -rf "$t/src" && mkdir -p "$t/src"
cut -f1 left-out.txt 2>/dev/null | sed '/^\s*$/d;/^#/d' | sort -u > "$t/left-out.paths"
for top in src/main/java stubs/java; do
  [ -d "$top" ] || continue
  (cd "$top" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | while read -r f; do
    if ! grep -qxF "$top/$f" "$t/left-out.paths"; then
      mkdir -p "$t/src/$(dirname "$f")"
      ln -sf "$root/$top/$f" "$t/src/$f"
    fi
  done
done

stamp=$t/aar-classes/.stamp
if [ "$(cat "$stamp" 2>/dev/null)" != "$(ls "$t/aars")" ]; then
  rm -rf "$t/aar-classes" "$t/aar-res" && mkdir -p "$t/aar-classes" "$t/aar-res"
  for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar-res/$name
    mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$t/aar-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*'
    done
    rm -rf "$d/classes.jar" "$d/libs"
    # aapt v1 refuses <id name=".."/> in values: write it as <item type="id">
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g' {} +
    # and it wants an id declared before a layout refers to it
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  done
  ls "$t/aars" > "$stamp"
fi
# a fresh output folder each build, so that no class of a file now left out stays behind
rm -rf "$t/classes" && cp -al "$t/aar-classes" "$t/classes"

# R classes: the app's package, the AARs' packages and the packages whose R the sources import
extra=com.brinomex.androidbase:com.telnevio.androidthirdpartylogin:com.valrevia.navi:com.baidu.navisdk.embed:com.facebook
resdirs=()
for d in "$t"/aar-res/*; do
  [ -d "$d/res" ] || continue
  resdirs+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra=$extra:$pkg
done
mkdir -p src/main/res src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/src" -F "$t/resources.ap_"

mkdir -p "$t/test-config/com/android/tools"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.telnevio.smartv3
PROPS
