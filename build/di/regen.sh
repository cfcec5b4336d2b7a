#!/bin/bash
# Regenerates the hand-wired DI graph: app/di2/AppBindings, app/di3/ActivityGraph, the screen
# subcomponents in app/di3/sub, app/di3/AppComponent (from the first commit's declarations, joined
# to the modules and injectors the screens use; see post.py) and app/di3/DaggerActivityComponent.
# specs.json lists the subcomponents (module, screen, injector interface, the method the screen calls).
set -e
D=$(cd "$(dirname "$0")" && pwd); R=$(dirname "$(dirname "$D")")
python3 "$D/parse.py" > /dev/null
rm -f "$R"/src/main/java/app/di3/sub/*.java
python3 "$D/emit.py"
cp "$D/AppComponent.orig.java" "$R/src/main/java/app/di3/AppComponent.java"
python3 "$D/appc.py" > /dev/null
python3 "$D/post.py"
python3 "$D/dac.py"
