#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and
# makes R and the resource package with Debian's aapt. Run by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for kind in main test; do
  out=$t/classes; [ "$kind" = test ] && out=$t/test-aar-classes
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$kind" = test ] && [ -e "$t/aars/main/${aar##*/}" ] && continue
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 on a jar with no classes (support-v4's)
      [ -e "$jar" ] && { unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    [ "$kind" = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
base=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=news.compare.review.bengali_news_live
PROPS
