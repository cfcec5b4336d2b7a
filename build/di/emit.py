import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import json, os, re
exec(open(DIR+'/gen.py').read().split("out={}")[0])  # reuse functions

SRC=ROOT+'/src/main/java'
specs=json.load(open(DIR+'/specs.json'))
# overrides: target simple -> dict(comp=..., extra=[...], module=..., skip=bool)
OV=json.load(open(DIR+'/overrides.json')) if os.path.exists(DIR+'/overrides.json') else {}
subs=[]
for s in specs:
    if not s['iface'] or s['iface']=='app.di3.AppComponent': continue
    if not s.get('target'):
        # a subcomponent the app component declares for a screen not in the tree: no inject method
        t=s['module'].split('.')[-1]; t=t[:-len('Module')] if t.endswith('Module') else t
        comp=s['iface']; cn=t+'Subcomponent'; methods=[]
    else:
        t=s['target'].split('.')[-1]; o=OV.get(t,{})
        if o.get('skip'): continue
        s=dict(s, **{k:v for k,v in o.items() if k in ('module','iface','imeth')})
        comp=o.get('comp', s['iface'])
        meths=[s['imeth']]+[m for m in o.get('extra',[]) if m!=s['imeth']]
        lines=gen_sub(s,None)
        cn=t+'Subcomponent'
        body='\n'.join(lines)
        methods=[]
        first=meths[0]
        methods.append(f"    @Override\n    public void {first}({s['target']} target) {{\n{body}\n    }}")
        for m in meths[1:]:
            methods.append(f"    /** The name the screen calls; same as {first}. */\n    public void {m}({s['target']} target) {{\n        {first}(target);\n    }}")
    if s.get('modules'):
        mfields='\n'.join(f"    private final {m} {mvar(m)};" for m in s['modules'])
        mparams=', '.join(f"{m} {mvar(m)}" for m in s['modules'])
        massign='\n'.join(f"        this.{mvar(m)} = {mvar(m)};" for m in s['modules'])
        mdoc=', '.join(m.split('.')[-1] for m in s['modules'])
    else:
        mfields=f"    private final {s['module']} module;"; mparams=f"{s['module']} module"; massign="        this.module = module;"; mdoc=s['module'].split('.')[-1]
    doc=(f" * The {t} subcomponent of the activity graph: builds the screen's objects from its\n * {mdoc} and the activity graph, and puts them into the screen's injected fields."
         if s.get('target') else
         f" * The {t} subcomponent of the activity graph, from its {mdoc}. The screen it serves is not in\n * the tree, so there is nothing to inject yet.")
    code=f"""package app.di3.sub;

import app.di3.ActivityGraph;

/**
{doc}
 */
public final class {cn} implements {comp} {{

    private final ActivityGraph graph;
{mfields}

    public {cn}(ActivityGraph graph, {mparams}) {{
        this.graph = graph;
{massign}
    }}

{chr(10).join(methods)}
}}
"""
    code=code.replace('    }\n\n\n}\n','    }\n}\n')
    os.makedirs(SRC+'/app/di3/sub',exist_ok=True)
    open(f"{SRC}/app/di3/sub/{cn}.java",'w').write(code)
    subs.append((cn,s,comp))
json.dump([[a,b,c] for a,b,c in subs],open(OUT+'/subs.json','w'),indent=1)
# direct injects + main activity -> ActivityGraph methods
direct={}
for s in specs:
    if s['iface']=='app.di3.AppComponent':
        direct[s['imeth']]=(s['target'],[f"        {i['cls']}.{i['method']}(target, {graph_get(i['type'])}());" for tt in [s['target']]+superchain(s['target']) for i in inj.get(tt,[])])
ma='com.rentania.mpuzzle.android.activities.MainActivity'
direct['injectMainActivity']=(ma,[f"        {i['cls']}.{i['method']}(target, {graph_get(i['type'])}());" for tt in [ma]+superchain(ma) for i in inj.get(tt,[])])
# Graph
APPVAR={'app.di2.AppModule':'appComponent.appModule','app.di.providers2.ZenvaRioFactory':'appComponent.zenvaRioModule','app.inject.LanviTecModule':'appComponent.lanviTecModule','app.di4.DependencyModule':'appComponent.dependencyModule','collectevent2.CollectEventModule':'appComponent.collectEventModule','app.di.AppModule':'appComponent.notificationModule','app.di3.MainActivityModule':'module'}
MANUAL_ACTIVITY=set()
def deps_of(b):
    kind,info,t=graph_needed[b]
    if kind=='prov': return [base(x) for x in info['params']]
    if kind=='manual': return [base(x) for x in MANUAL[b][1]]
    return []
_lvl={}
def level(b):
    if b in _lvl: return _lvl[b]
    _lvl[b]='act'
    kind,info,t=graph_needed[b]
    if kind=='app': r='app'
    elif kind=='unres': r='act'
    elif kind=='prov' and info['module']=='app.di3.MainActivityModule': r='act'
    elif kind=='manual' and b in MANUAL_ACTIVITY: r='act'
    else: r='app' if all(level(d)=='app' for d in deps_of(b) if d in graph_needed) else 'act'
    _lvl[b]=r; return r
fields=[];inits=[];getters=[];unr=[]
afields=[];ainits=[];agetters=[]
for b,(kind,info,t) in sorted(graph_needed.items()):
    n=b.split('.')[-1]; fn=gname(b)[3:4].lower()+gname(b)[4:]+'Provider'
    if kind=='app':
        getters.append(f"    public {t} {gname(b)}() {{\n        return appComponent.{info}.get();\n    }}")
        agetters.append(f"    public {t} {gname(b)}() {{\n        return appComponent.{info}.get();\n    }}")
        continue
    if kind=='unres':
        unr.append((b,t)); continue
    if kind=='prov':
        c=info; mv=APPVAR[c['module']]
        args=[f"{gname(base(x))}()" for x in c['params']]
        if c.get('kt'): expr=f"{mv}.{c['method']}({', '.join(args)})"
        else: expr=f"{c['cls']}.{c['method']}({', '.join([mv]+args)})"
    else:
        expr=info
    if level(b)=='app':
        afields.append(f"    private final Provider<{t}> {fn};")
        ainits.append(f"        {fn} = DoubleCheck.provider(() -> {expr});")
        agetters.append(f"    public {t} {gname(b)}() {{\n        return {fn}.get();\n    }}")
        getters.append(f"    public {t} {gname(b)}() {{\n        return appComponent.bindings.{gname(b)}();\n    }}")
    else:
        fields.append(f"    private final Provider<{t}> {fn};")
        inits.append(f"        {fn} = DoubleCheck.provider(() -> {expr});")
        getters.append(f"    public {t} {gname(b)}() {{\n        return {fn}.get();\n    }}")
acode=f"""package app.di2;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The app-wide bindings the screens need beyond the app component's own: each is built through
 * its module factory (AppModule, ZenvaRio, LanviTec, collect event modules) once for the whole
 * process, like the rest of the app component. The activity graph reads them from here.
 */
public final class AppBindings {{

    private final DaggerAppComponent appComponent;

{chr(10).join(afields)}

    AppBindings(DaggerAppComponent appComponent) {{
        this.appComponent = appComponent;
{chr(10).join(ainits)}
    }}

{(chr(10)+chr(10)).join(agetters)}
}}
"""
open(SRC+'/app/di2/AppBindings.java','w').write(acode)
dm=[]
for m,(tgt,lines) in direct.items():
    dm.append(f"    public void {m}({tgt} target) {{\n"+'\n'.join(lines)+"\n    }")
code=f"""package app.di3;

import app.di2.DaggerAppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The bindings of one MainActivity, wired by hand the way Dagger's generated activity component
 * would be: each binding of MainActivityModule (and the app-wide modules it needs beyond the app
 * component) is built through its module factory once per activity; the app-wide ones come from
 * the app component. The subcomponents of the screens (app.di3.sub) draw on it.
 */
public final class ActivityGraph {{

    public final DaggerAppComponent appComponent;
    final MainActivityModule module;

{chr(10).join(fields)}

    public ActivityGraph(DaggerAppComponent appComponent, MainActivityModule module) {{
        this.appComponent = appComponent;
        this.module = module;
{chr(10).join(inits)}
    }}

{(chr(10)+chr(10)).join(getters)}

{(chr(10)+chr(10)).join(dm)}

    // UNRESOLVED
{chr(10).join('    // '+t for b,t in unr)}
}}
"""
open(SRC+'/app/di3/ActivityGraph.java','w').write(code)
print('written', len(subs), 'unresolved', [t for b,t in unr])
