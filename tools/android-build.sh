#!/bin/bash
# Without Gradle: unpack the AARs that Maven copied, put their classes on the class path (target/classes),
# make R.java (app + every AAR package) and target/resources.ap_ with Debian's aapt (v1), and tell Robolectric.
# needs: apt-get install aapt android-framework-res (and unzip, python3)
# Also fills <builddir>/src-in, the source root that is compiled: a copy of src/main/java.
# usage: android-build.sh <basedir> <builddir> [src]
set -euo pipefail
# With a 3rd argument "src" it only fills src-in (process-sources, after the Compose bridge was built while src-in
# was still empty: the bridge build must not see the app's sources).
B=$1; T=$2
rm -rf "$T/src-in"; mkdir -p "$T/src-in"
if [ "${3:-}" = src ]; then cp -r "$B/src/main/java/." "$T/src-in/"; exit 0; fi
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
unpack() {  # $1 dir of .aar files, $2 where unpacked AARs go, $3 class output dir
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$3"
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$T/aar-files" "$T/aar" "$T/classes"
unpack "$T/aar-test-files" "$T/aar-test" "$T/test-classes"
python3 "$B/tools/aar-res-fix.py" "$FW" "$T/aar"
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
res=()
for d in "$T"/aar/*/; do [ -d "${d}res" ] && res+=(-S "${d}res"); done
mkdir -p "$T/rtxt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$T/rtxt" -F "$T/resources.ap_" \
  --extra-packages com.cyriro.android.settings.apppreferences
python3 "$B/tools/lib-r.py" "$T/rtxt/R.txt" "$GEN" "$T"/aar/*/
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
