import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import re, os, json, sys
SRC=ROOT+'/src/main/java'
g=json.load(open(OUT+'/graph.json'))
specs=json.load(open(DIR+'/specs.json'))
def base(t): return re.sub(r'<.*','',t).strip()
prov={}
for p in g['provides']:
    prov.setdefault(base(p['ret']),[]).append(p)
inj={}
for i in g['injectors']:
    inj.setdefault(i['target'],[]).append(i)
APP_MODULES={'app.di2.AppModule':'appModule','app.di.providers2.ZenvaRioFactory':'zenvaRioModule','app.inject.LanviTecModule':'lanviTecModule','app.di4.DependencyModule':'dependencyModule','collectevent2.CollectEventModule':'collectEventModule','app.di.AppModule':'notificationModule'}
# DaggerAppComponent fields
dac=open(SRC+'/app/di2/DaggerAppComponent.java').read()
dimp={a.split('.')[-1]:a for a in re.findall(r'^import\s+([\w.]+);',dac,re.M)}
appfields={}
for t,n in re.findall(r'^\s+(?:public\s+)?Provider<([\w.<>, ]+)>\s+(\w+);',dac,re.M):
    b=base(t); appfields[b if '.' in b else dimp.get(b,'app.di2.'+b)]=n
def superchain(fqn):
    out=[]; cur=fqn
    for _ in range(6):
        p=SRC+'/'+cur.replace('.','/')
        src=None
        for e in ('.java','.kt'):
            if os.path.exists(p+e): src=open(p+e).read(); break
        if not src: break
        pkg=cur.rsplit('.',1)[0]; imp={a.split('.')[-1]:a for a in re.findall(r'^import\s+([\w.]+)',src,re.M)}
        m=re.search(r'class\s+'+cur.split('.')[-1]+r'\b[^{]*?(?:extends\s+([\w.]+)|\)\s*:\s*([\w.]+)\(|:\s*([\w.]+)\()',src)
        if not m: break
        s=m.group(1) or m.group(2) or m.group(3); s=imp.get(s, s if '.' in s else pkg+'.'+s)
        out.append(s); cur=s
    return out
unres=set()
MANUAL={
 'achievements.AchieveManager':('new achievements.AchieveManager(getContext())',['android.content.Context']),
 'app.user.PurchaseKeyStore':('app.user.PurchaseKeyStore.getInstance()',[]),
 'campaign.LauncherCampaignActivator':('new campaign.LauncherCampaignActivator(getCampaignManager(), getPackagesRepository())',['campaign.CampaignManager','com.rentania.mpuzzle.database.PackagesRepository']),
 'com.rentania.mpuzzle.android.TutorialPuzzleProvider':('(com.rentania.mpuzzle.android.TutorialPuzzleProvider) appComponent.puzzleProviderProvider.get()',[]),
 'com.rentania.mpuzzle.android.missions.MissionManager':('new com.rentania.mpuzzle.android.missions.MissionManager(getPackagesRepository(), getMissionStorage())',['com.rentania.mpuzzle.database.PackagesRepository','com.rentania.mpuzzle.android.missions.MissionStorage']),
 'com.rentania.utils.GamePreferences':('com.rentania.utils.GamePreferences.getInstance()',[]),
 'com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver':('new com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolverImpl(getPackagesRepository(), getLevelManager(), getPuzzleAccessChecker())',['com.rentania.mpuzzle.database.PackagesRepository','app.level.LevelManager','app.user.PuzzleAccessChecker']),
 'notifications.LocalNotificationScheduler':('new notifications.LocalNotificationScheduler()',[]),
 'skin.SkinFilesCleaner':('appComponent.appModule.provideSkinFilesCleaner(getSkinRepository())',['skin.SkinRepository']),
}
graph_needed={}  # type -> (kind, info)
def pick(cands, modules):
    for c in cands:
        if c['module'] in modules and not c.get('kt'): return c
    for c in cands:
        if c['module'] in modules: return c
    return None
_sub={}
def supertypes(fqn, depth=0):
    if fqn in _sub: return _sub[fqn]
    res=set()
    p=SRC+'/'+fqn.replace('.','/')
    src=None
    for e in ('.java','.kt'):
        if os.path.exists(p+e): src=open(p+e).read(); break
    if src and depth<4:
        pkg=fqn.rsplit('.',1)[0]; imp={a.split('.')[-1]:a for a in re.findall(r'^import\s+([\w.]+)',src,re.M)}
        m=re.search(r'(?:class|interface)\s+'+fqn.split('.')[-1]+r'\b([^{]*)',src)
        if m:
            for n in re.findall(r'\b([A-Z]\w*)\b', re.sub(r'\([^)]*\)','',m.group(1))):
                f=imp.get(n, pkg+'.'+n); res.add(f); res|=supertypes(f,depth+1)
    _sub[fqn]=res; return res
def pick_sub(b, modules):
    for plist in prov.values():
        for c in plist:
            if c['module'] in modules and b in supertypes(base(c['ret'])): return c
    return None
def resolve(t, submods, depth=0):
    """returns java expression for type t inside a sub impl (submods: dict module fqn->var)"""
    b=base(t)
    if b in submods: return submods[b]
    c=pick(prov.get(b,[]), submods) or pick_sub(b, submods)
    if c:
        if c.get('kt'):
            return f"{submods[c['module']]}.{c['method']}({', '.join(resolve(x,submods,depth+1) for x in c['params'])})"
        args=[submods[c['module']]]+[resolve(x,submods,depth+1) for x in c['params']]
        return f"{c['cls']}.{c['method']}({', '.join(args)})"
    return 'graph.'+graph_get(t)+'()'
def fname(t):
    b=base(t).split('.')[-1]; return b[0].lower()+b[1:]
GN={}
def gname(b):
    if b in GN: return GN[b]
    n=b.split('.')[-1]
    cand='get'+n
    if cand in GN.values():
        cand='get'+b.split('.')[-2].capitalize()+n
    GN[b]=cand; return cand
def graph_get(t):
    b=base(t)
    if b not in graph_needed:
        graph_needed[b]=None
        if b in appfields: graph_needed[b]=('app',appfields[b],t)
        elif b=='android.content.Context': graph_needed[b]=('app','contextProvider',t)
        elif b in MANUAL:
            for x in MANUAL[b][1]: graph_get(x)
            graph_needed[b]=('manual',MANUAL[b][0],t)
        else:
            c=pick(prov.get(b,[]),['app.di3.MainActivityModule']) or pick(prov.get(b,[]),list(APP_MODULES))
            if c:
                for x in c['params']: graph_get(x)
                graph_needed[b]=('prov',c,t)
            else:
                graph_needed[b]=('unres',None,t); unres.add(b)
    return gname(b)
def mvar(fq):
    n=fq.split('.')[-1]; return n[0].lower()+n[1:]
def gen_sub(spec, clsname):
    mods={spec['module']:'module'} if not spec.get('modules') else {m:mvar(m) for m in spec['modules']}
    tgt=spec['target']
    lines=[]
    for tt in [tgt]+superchain(tgt):
        for i in inj.get(tt,[]):
            lines.append(f"        {i['cls']}.{i['method']}(target, {resolve(i['type'],mods)});")
    return lines
out={}
for s in specs:
    if not s['iface'] or s['iface']=='app.di3.AppComponent' or not s.get('target'): continue
    cn=s['target'].split('.')[-1]+'Subcomponent'
    out[cn]=(s, gen_sub(s,cn))
# direct injects + main activity
direct={}
for s in specs:
    if s['iface']=='app.di3.AppComponent':
        direct[s['imeth']]=(s['target'],[f"        {i['cls']}.{i['method']}(target, graph.{graph_get(i['type'])}());" for tt in [s['target']]+superchain(s['target']) for i in inj.get(tt,[])])
ma='com.rentania.mpuzzle.android.activities.MainActivity'
direct['injectMainActivity']=(ma,[f"        {i['cls']}.{i['method']}(target, graph.{graph_get(i['type'])}());" for tt in [ma]+superchain(ma) for i in inj.get(tt,[])])
json.dump(dict(subs={k:[v[0],v[1]] for k,v in out.items()},direct=direct,graph={k:v for k,v in graph_needed.items()},unres=sorted(unres)),open(OUT+'/gen.json','w'),indent=1)
print('subs',len(out),'graph types',len(graph_needed),'unresolved',len(unres))
for u in sorted(unres): print('  UNRES',u)
