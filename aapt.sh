#!/usr/bin/env bash
# Run by Maven (generate-sources): explodes the AARs, adapts their aapt2-only syntax for Debian's aapt v1,
# and makes R.java and target/resources.ap_ from src/main/res, src/main/assets and the manifest.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/tmp $T/generated-sources/r
for f in $T/aars-test/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  [ -d $d ] && continue
  unzip -qo $f -d $d
  if [ -f $T/aars/$n.aar ]; then c=$T/classes; else c=$T/test-classes; fi
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -x META-INF/MANIFEST.MF -d $c; fi
  done
  if [ $c = $T/test-classes ]; then rm -rf $d/res; fi
  if [ -d $d/res ]; then
    sed -i -E 's#<id name=#<item type="id" name=#; s#<attr format="[^"]*" name="android:#<attr name="android:#' $d/res/values*/*.xml
  fi
done
P=$(for m in $T/aars/*.aar; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$(basename $m .aar)/AndroidManifest.xml
done | sort -u | paste -sd:)
S=$(ls -d $T/aar/*/res | sort | sed 's/^/-S /')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J $T/generated-sources/r -F $T/resources.ap_
# aapt v1 refuses the non-ASCII asset names; jar adds them flagged as UTF-8, as Robolectric reads them
jar -u -M -f $T/resources.ap_ -C src/main assets
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.galrera.copywriting_master\n' \
  $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
