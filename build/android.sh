#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml runs them):
#   resources  unpack the AARs, link the resources with Debian's aapt2 against framework-res.apk,
#              write R for the app and for each library package
#   main       kotlinc 1.7.22 (kotlin-android-extensions) then javac, into target/classes
#   test       the same for src/test, and Robolectric's test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.meltarel.tailerkeepapp
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_aars() {
  mkdir -p $T/aar $T/aar-classes
  for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes 2>/dev/null || true
      done
    fi
  done
}

resources() {
  unpack_aars
  mkdir -p $T/res-flat
  local libs=()
  for d in $T/aar/*/; do
    n=$(basename "$d")
    case $n in androidx.test.*) continue;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      [ -f $T/res-flat/$n.zip ] || aapt2 compile --dir "$d/res" -o $T/res-flat/$n.zip
      libs+=(-R $T/res-flat/$n.zip)
    fi
  done
  rm -rf $T/res-app.zip $T/generated-sources/r
  mkdir -p $T/generated-sources/r
  aapt2 compile --dir src/main/res -o $T/res-app.zip
  aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R $T/res-app.zip --java $T/generated-sources/r \
    --output-text-symbols $T/R.txt -o $T/app.ap_
  python3 build/library_r.py $T/R.txt $T/generated-sources/r $T/aar/*/
}

classpath() {
  local cp
  cp=$(cat $T/classpath-$1.txt)
  echo "$cp:$PWD/$T/aar-classes"
}

kotlinc() {
  java -Xmx3g -Xss4m -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
    -jvm-target 11 -no-stdlib -no-reflect -nowarn "$@"
}

compile_main() {
  local cp out=$T/kotlin-classes
  cp=$(classpath main)
  rm -rf $out && mkdir -p $out $T/classes
  kotlinc -Xplugin=$T/kotlinc-plugins/kotlin-android-extensions-1.7.22.jar \
    -P plugin:org.jetbrains.kotlin.android:package=$PKG \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    -cp "$cp" -d $out src/main/java stubs/java $T/generated-sources/r
  find src/main/java stubs/java $T/generated-sources/r -name '*.java' > $T/java-sources.txt
  javac -nowarn -encoding UTF-8 -g -cp "$out:$cp" -d $T/classes @$T/java-sources.txt
  cp -r $out/. $T/classes/
}

compile_test() {
  local cp out=$T/test-classes
  cp=$(classpath test)
  mkdir -p $out/com/android/tools
  if [ -d src/test/java ]; then
    kotlinc -cp "$T/classes:$cp" -d $out src/test/java
    if [ -n "$(find src/test/java -name '*.java')" ]; then
      javac -nowarn -encoding UTF-8 -g -cp "$out:$T/classes:$cp" -d $out $(find src/test/java -name '*.java')
    fi
  fi
  cat > $out/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
PROPS
}

# Skips a step whose inputs are older than its stamp (a rebuild that changes nothing is quick).
up_to_date() {
  local stamp=$T/stamp-$1; shift
  [ -f $stamp ] && [ -z "$(find "$@" -newer $stamp -print -quit 2>/dev/null)" ]
}

stamped() {
  local name=$1; shift
  if up_to_date $name "$@"; then return; fi
  rm -f $T/stamp-$name
  touch $T/stamp-$name.new
  $name
  mv $T/stamp-$name.new $T/stamp-$name
}

case "${1:-}" in
  resources) stamped resources src/main/res src/main/AndroidManifest.xml build $T/aars ;;
  main) stamped compile_main src/main/java stubs/java build $T/generated-sources/r ;;
  test) compile_test ;;
  *) echo "usage: $0 resources|main|test" >&2; exit 2 ;;
esac
