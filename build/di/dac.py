import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import re, json
D=''+ROOT+'/src/main/java/app/di3/'
s=open(D+'AppComponent.java').read()
imps=dict((a.split('.')[-1],a) for a in re.findall(r'^import\s+([\w.]+);',s,re.M))
def q(t): return imps.get(t,t)
impl=json.load(open(OUT+'/impl_lines.json'))
bymod={(call,mod):cn for ret,call,mod,cn in impl}
decls=re.findall(r'^  ([\w.]+) (\w+)\(([^)]*)\);', s, re.M)
VOID={'RequestOnSaveGameProgressDialogFragment':'injectRequestOnSaveGameProgressDialog','FragmentFeedFriends':'injectFragmentFeedFriends','NotificationsDialogFragment':'injectNotificationsDialog'}
MULTI=json.load(open(DIR+'/multi.json')) if __import__('os').path.exists(DIR+'/multi.json') else {}
out=[];missing=[]
for ret,name,params in decls:
    ps=[x.strip().rsplit(' ',1) for x in params.split(',')] if params.strip() else []
    sig=f"    @Override\n    public {q(ret)} {name}({', '.join(q(t)+' '+n for t,n in ps)}) {{\n"
    if ret=='void':
        gm=VOID.get(ps[0][0],name) if name=='inject' else name
        out.append(sig+f"        graph.{gm}({ps[0][1]});\n    }}")
        continue
    if len(ps)==1:
        cn=bymod.get((name,q(ps[0][0])))
        if cn:
            out.append(sig+f"        return new app.di3.sub.{cn}(graph, {ps[0][1]});\n    }}"); continue
    key=ret
    if key in MULTI:
        out.append(sig+f"        return new app.di3.sub.{MULTI[key]}(graph, {', '.join(n for t,n in ps)});\n    }}"); continue
    missing.append(f"{ret} {name}({params})")
code='''package app.di3;

import app.di2.DaggerAppComponent;

/**
 * The activity component of the bound MainActivity, wired by hand the way Dagger would generate
 * it: the activity's bindings live in an ActivityGraph, and each screen's subcomponent
 * (app.di3.sub) is built from the screen's module over that graph.
 */
public final class DaggerActivityComponent implements AppComponent {

    private final ActivityGraph graph;

    private DaggerActivityComponent(DaggerAppComponent appComponent, MainActivityModule module) {
        this.graph = new ActivityGraph(appComponent, module);
    }

    public static AppComponent create(DaggerAppComponent appComponent, MainActivityModule module) {
        return new DaggerActivityComponent(appComponent, module);
    }

'''+'\n\n'.join(out)+'\n}\n'
open(D+'DaggerActivityComponent.java','w').write(code)
print(len(out),'done; missing',len(missing)); print('\n'.join(missing))
