#!/bin/sh
# Unpacks the aar and apklib dependencies and runs Debian's aapt to make R for the app and its libraries.
set -e
top=$(pwd)
rm -rf target/lib target/ptr
mkdir -p target/lib target/ptr target/classes target/test-classes target/generated-sources/r
res=""
packages=""
unpack() { # aar, classes folder
    dir=target/lib/$(basename "$1" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$1")
    (cd "$2" && jar xf "$top/$dir/classes.jar" && for lib in "$top/$dir"/libs/*.jar; do [ -f "$lib" ] && jar xf "$lib"; done; rm -rf META-INF)
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
}
for aar in target/aar/*.aar; do unpack "$aar" target/classes; done
for aar in target/aar-test/*.aar; do [ -f "target/aar/${aar##*/}" ] || unpack "$aar" target/test-classes; done
(cd target/ptr && jar xf "$top"/target/apklib/*.apklib)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -S target/ptr/res \
    --extra-packages "${packages#:}:com.handmark.pulltorefresh.library" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
