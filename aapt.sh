#!/bin/sh
# Unpacks the AARs that the pom copied to target/aars: their classes go to target/classes, their res
# is linked with the app's by Debian's aapt ($1 is framework-res.apk) into R classes and target/resources.ap_.
set -e
cd target
mkdir -p classes generated-sources/r
S=""; P=""
for f in aars/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt 1 wants <item type="id"> where newer AARs write <id>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I "$1" -S ../src/main/res $S \
  --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
