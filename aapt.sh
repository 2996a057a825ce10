#!/bin/bash
# Run by Maven (generate-sources) with the build folder: unpacks the AARs, puts their classes into
# classes/, and builds R for the app, baselib and every library package, plus the resource APK that
# Robolectric reads, with Debian's aapt (apt-get install aapt android-framework-res unzip).
set -e
t=${1:-target}; gen=$t/generated-sources/r; mkdir -p $t/classes $gen $t/test-classes/com/android/tools
S=(); P=(com.obrodex.baselib)
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  [ -d $d/res ] && S+=(-S $d/res)
  [ -f $d/AndroidManifest.xml ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen --extra-packages "$extra" -F $t/resources.ap_
# the app keeps its own Manifest.java (src/main/java); aapt's copy would clash with it
rm -f $gen/com/obrodex/feifei/male/Manifest.java
t=$(cd $t && pwd)
printf 'android_resource_apk=%s\nandroid_custom_package=com.obrodex.feifei.male\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
