#!/usr/bin/env bash
# Run by Maven at generate-sources: puts each AAR's classes on the class path, links the resources
# into target/res.apk (read by Robolectric), writes R and the view bindings into target/gen.
set -e
cd "$(dirname "$0")/.."
[ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt2 >/dev/null ||
  { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
t=target
rm -rf $t/aar $t/flat $t/gen && mkdir -p $t/aar $t/flat $t/gen $t/classes $t/test-classes
pkgs=com.lansadex.lib_base:com.lansadex.module_home:com.lansadex.module_music_importer
libs=()
for aar in $t/dependency/*/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$t/classes; [[ $aar == */test/* ]] && out=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$d/res" -o "$d.zip" && libs+=(-R "$d.zip")
  fi
  [ -s "$d/R.txt" ] && pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -o $t/res.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${libs[@]}" -R $t/flat/app.zip --java $t/gen --extra-packages $pkgs
python3 scripts/bindings.py com.lansadex.module_home fragment_home item_lesson_video activity_hot hot_item_qupu \
  activity_qupu activity_qupu_info item_qupu_img
python3 scripts/bindings.py com.lansadex.module_music_importer activity_music_import item_music_import \
  activity_music_import_imported item_imported_music
