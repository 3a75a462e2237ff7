#!/usr/bin/env bash
# Run by the build: puts the AARs' classes on the class path, compiles the app's and the AARs'
# resources with Debian's aapt, builds their R classes (the app keeps its committed R.java) and
# tells Robolectric where the manifest and the resources are.
set -e
cd "$(dirname "$0")"
t=$PWD/target res=() pk=()
mkdir -p $t/classes $t/r $t/test-classes/com/android/tools
for f in $t/aar/*.aar; do
  a=${f%.aar}; unzip -qo $f -d $a
  [ -f $a/classes.jar ] && unzip -qo $a/classes.jar -d $t/classes
  [ -d $a/res ] && res+=(-S $a/res) && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml))
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages $(IFS=:; echo "${pk[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/res.apk -J $t/r
rm $t/r/com/example/diza/R.java
javac -d $t/classes $(find $t/r -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  $PWD/src/main/AndroidManifest.xml $t/res.apk > $t/test-classes/com/android/tools/test_config.properties
