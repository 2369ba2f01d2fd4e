#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt2 (package "aapt", Android 10) and puts the
# classes of AAR dependencies on the Maven classpath. Run by Maven (exec-maven-plugin,
# phase generate-sources) after maven-dependency-plugin:build-classpath wrote the ordered
# lists of AAR files: target/android/aars.txt (compile+runtime scope) and target/android/test-aars.txt.
#   usage: android-res.sh <project basedir> <project build dir> <java.home> [<source dir to check>]
# With the 4th argument, code there that uses an R field with no resource fails the build.
set -euo pipefail
BASE=$1
OUT=$2
JAVA=$3/bin/java
SRC_CHECK=${4:-}
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ANDROID=$OUT/android          # aapt2 outputs, exploded AARs
GEN=$OUT/generated-sources/aapt  # R.java of the libraries (added as a source root by the pom)

command -v "$AAPT2" >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

mkdir -p "$ANDROID/aar" "$ANDROID/flat"

# 1. explode each AAR once (target/android/aar/<file name>/) and copy its classes:
#    compile- and runtime-scope AARs into target/classes (compile + test classpath),
#    test-only AARs into target/test-classes (test classpath only).
explode() { # <aar file> -> echo dir
  local aar=$1 dir="$ANDROID/aar/$(basename "${1%.aar}")"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir"
  fi
  echo "$dir"
}
copy_classes() { # <aar dir> <dest>
  local jar
  shopt -s nullglob
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do unzip -qo "$jar" -d "$2"; done
  shopt -u nullglob
  rm -f "$2/META-INF/MANIFEST.MF"
}

mapfile -t main_aars < <(read_list "$ANDROID/aars.txt")
mapfile -t test_aars < <(read_list "$ANDROID/test-aars.txt")
# AAR classes live in target/classes: when the set of AARs changes, start those dirs afresh
stamp=$(cat "$ANDROID/aars.txt" "$ANDROID/test-aars.txt" 2>/dev/null | cksum)
if [ "$(cat "$ANDROID/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$OUT/classes" "$OUT/test-classes" "$ANDROID/flat"
  mkdir -p "$ANDROID/flat"
  echo "$stamp" > "$ANDROID/aars.stamp"
fi
mkdir -p "$OUT/classes" "$OUT/test-classes"
for a in "${test_aars[@]}"; do copy_classes "$(explode "$a")" "$OUT/test-classes"; done

# 2. compile every AAR's res (cached) and collect the packages that need an R class.
#    build-classpath lists direct dependencies first; overlays given later win, so the
#    libraries go in reverse order and the app's own res go last.
overlays=()
pkgs=()
for (( i=${#main_aars[@]}-1; i>=0; i-- )); do
  dir=$(explode "${main_aars[i]}")
  copy_classes "$dir" "$OUT/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat="$ANDROID/flat/$(basename "$dir").zip"
    if [ ! -f "$flat" ] || [ "$dir" -nt "$flat" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$flat"
    fi
    overlays+=(-R "$flat")
  fi
  [ -s "$dir/R.txt" ] && pkgs+=("$(manifest_package "$dir/AndroidManifest.xml")")
done
# stand-ins in stubs/libs that find their views by the ids of the app's layouts get an R class too
pkgs+=(com.shuyu.gsyvideoplayer)

rm -f "$ANDROID/flat/app.zip"
"$AAPT2" compile --dir "$APP_RES" -o "$ANDROID/flat/app.zip"

app_pkg=$(manifest_package "$MANIFEST")
# Committed R.java files (the app's and any library package's) hold the ids the code was built
# with: they are pinned through --stable-ids, and aapt2's own R for those packages is dropped.
mapfile -t committed_r < <(cd "$BASE" && find src/main/java -name R.java | sort)
committed_pkgs=()
for r in "${committed_r[@]}"; do
  committed_pkgs+=("$(sed -n 's/^[[:space:]]*package[[:space:]]\{1,\}\([A-Za-z0-9_.]*\)[[:space:]]*;.*/\1/p' "$BASE/$r" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF -f <(printf '%s\n' "$app_pkg" "${committed_pkgs[@]}") | sort -u | paste -sd: - || true)

link() { # extra args...
  "$AAPT2" link -I "$FRAMEWORK_RES" --manifest "$MANIFEST" \
    --auto-add-overlay "${overlays[@]}" -R "$ANDROID/flat/app.zip" "$@"
}
# pass 1: only to learn the real names of the resources (R.style.Theme_Poc is style/Theme.Poc)
link -o "$ANDROID/probe.ap_" --emit-ids "$ANDROID/probe-ids.txt"
"$JAVA" "$BASE/tools/StableIds.java" make "$ANDROID/probe-ids.txt" "$ANDROID/stable-ids.txt" \
  "$app_pkg" ${SRC_CHECK:+--src="$SRC_CHECK"} "${committed_r[@]/#/$BASE/}"
# pass 2: the real thing, with every id of the committed R pinned
rm -rf "$GEN"; mkdir -p "$GEN"
cp "$MANIFEST" "$ANDROID/AndroidManifest.xml"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
link -o "$ANDROID/resources.ap_" "${assets[@]}" --stable-ids "$ANDROID/stable-ids.txt" \
  --emit-ids "$ANDROID/ids.txt" --java "$GEN" ${extra:+--extra-packages "$extra"}
"$JAVA" "$BASE/tools/StableIds.java" verify "$ANDROID/ids.txt" "$ANDROID/stable-ids.txt.pinned"
rm -f "$ANDROID/probe.ap_"

for p in "$app_pkg" "${committed_pkgs[@]}"; do rm -f "$GEN/${p//.//}/R.java"; done
echo "aapt2: ${#main_aars[@]} AARs ($(( ${#overlays[@]} / 2 )) with res), ${#test_aars[@]} test AARs; R generated for: ${extra:-none}"
