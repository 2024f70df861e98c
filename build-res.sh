#!/bin/sh
# Unpacks the AAR libraries, puts their classes beside ours and makes R and the resource table.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes
RES="-S src/main/res"; PKGS=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x "META-INF/*" 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# The app's own modules each import an R of their own; com.pelbelia.jpush keeps its given R$id.
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
  --extra-packages "${PKGS#:}:com.pelbelia.main:com.pelbelia.common:com.pelbelia.video"
mkdir -p $T/test-classes/com/android/tools
for a in $T/aar-test/*.aar; do
  [ -e "$a" ] || continue
  unzip -qo -d $T/test-classes $a classes.jar && (cd $T/test-classes && unzip -qo classes.jar -x 'META-INF/*'; rm -f classes.jar) || true
done
printf 'android_resource_apk=%s\nandroid_custom_package=com.bellara.litchi\n' "$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
