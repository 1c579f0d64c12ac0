#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AndroidX AARs, then compiles the app's resources with
# theirs through Debian's aapt, writing R for the app's package and for each library's package, as
# an Android build does. Arguments: the target folder and framework-res.apk.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
res_args=(-S src/main/res)
packages=()
for aar in "$aars"/*.aar "$target"/test-aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -o -q -d "$dir" "$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
  case $aar in "$target"/test-aar/*) continue ;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 reads <item type="id"> where aapt2 also takes <id>, and its framework lacks android:lStar
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    res_args+=(-S "$dir/res")
  fi
done
# divkit: R for its renamed files (their resources are in src/main/res/values/divkit.xml)
packages+=(com.yandex.div)
# vuid: R for ActionActivity (layouts activity_action_vuid, view_status_reload)
packages+=(com.cloud.tmc.vuid)
# the VAST screen (moloco-vast): R for its packages (src/main/res/values/vast.xml)
packages+=(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer com.moloco.sdk)
mkdir -p "$target/generated-sources/r"
# hisavana: R for the SDK's files (values/hisavana.xml, the PS screen's and banner's layouts)
packages+=(com.cloud.hisavana.sdk)
# adapters (Pangle, Bigo, AdMob): R for the native ad views they read (layout abc_nta_native_ad)
packages+=(com.bytedance.sdk.openadsdk.core.cache)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"
