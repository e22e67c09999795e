#!/usr/bin/env bash
# exec-maven-plugin runs this (generate-sources) after dependency:build-classpath wrote target/aars/{main,test}.txt
# (AAR paths in the local repo, in Maven's resolution order: a library before its own dependencies).
# 1 unzips each AAR and puts its classes.jar (+libs/*.jar) into target/classes (main) or target/test-classes (test)
# 2 patches what aapt v1 cannot read  3 aapt -> target/generated-sources/r + target/resources.ap_
# 4 writes Robolectric's com/android/tools/test_config.properties.  Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
BASE=$1 OUT=$2
MANIFEST=$BASE/src/main/AndroidManifest.xml
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip; do command -v $t >/dev/null || { echo "missing $t: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }

explode() {  # $1: scope (main|test), $2: class output folder
  local list=$OUT/aars/$1.txt dir=$OUT/aars/$1 n=0 aar d j
  rm -rf "$dir"; mkdir -p "$dir" "$2"
  [ -s "$list" ] || return 0
  mapfile -t aars < <(tr ':' '\n' < "$list" | grep .)
  for aar in "${aars[@]}"; do
    n=$((n + 1)); d=$(printf '%s/%03d-%s' "$dir" $n "$(basename "$aar" .aar)")
    mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2"; fi
    done
  done
}
explode main "$OUT/classes"
explode test "$OUT/test-classes"

# classes built against the old Support Library point at androidx, as the Android build's jetifier does
mapfile -t support < <(grep -rl --include='*.class' 'android/support/\(annotation\|design\|v4/content/ContextCompat\|v4/app/Fragment\|v4/view/\(ViewPager\|NestedScrolling\|ScrollingView\|ViewCompat\)\|v4/widget/NestedScrollView\|v7/widget/RecyclerView\)' "$OUT/classes" || true)
if [ ${#support[@]} -gt 0 ]; then java "$BASE/tools/Jetify.java" "${support[@]}"; fi

# aapt v1 rejects three things in AARs built by aapt2: <id name="x"/> in values (needs <item type="id">),
# format= on an android: attr inside <declare-styleable>, and "@id/x" used before its "@+id/x" in a layout.
for f in "$OUT"/aars/main/*/res/*/*.xml; do
  [ -f "$f" ] || continue
  case $f in
    */res/values*) sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$f" ;;
    *) sed -i -e 's#"@id/#"@+id/#g' "$f" ;;
  esac
done

GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
args=(); pkgs=()   # the first -S wins: app res, then libraries before their dependencies
[ -d "$BASE/src/main/res" ] && args+=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] || continue   # no resources: its code uses no R class
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_" ${extra:+--extra-packages "$extra"}

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
