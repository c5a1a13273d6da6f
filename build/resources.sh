#!/bin/bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their res/ to aapt)
# and has Debian's aapt write the R classes and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=com.dsp.hy
unpack() { # unpack AAR-FOLDER CLASS-FOLDER
    for a in "$1"/*.aar; do
        d="$t/aar/x/$(basename "$a" .aar)"
        [ -d "$d" ] && continue
        unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
        if [ "$2" = "$t/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
            res+=(-S "$d/res")
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
        fi
    done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
