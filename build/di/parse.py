import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import os, re, json, sys
SRC=ROOT+'/src/main/java'
def imports(txt, pkg):
    m={}
    for a in re.findall(r'^import\s+([\w.]+)\s*;?\s*$', txt, re.M):
        m[a.split('.')[-1]]=a
    for a,b in re.findall(r'^import\s+([\w.]+)\s+as\s+(\w+)\s*$', txt, re.M):
        m[b]=a
    return m
def fq(name, imp, pkg):
    base=name.split('<')[0].strip()
    if '.' in base: return name
    if base in imp: return name.replace(base, imp[base],1)
    if base in ('int','long','boolean','float','double','String','Integer','Long','Boolean','Object','void'): return name
    # same package
    for ext in ('.java','.kt'):
        if os.path.exists(os.path.join(SRC, pkg.replace('.','/'), base+ext)): return name.replace(base, pkg+'.'+base,1)
    return name.replace(base, pkg+'.'+base,1) + ('' )
def split_params(s):
    out=[];d=0;cur=''
    for ch in s:
        if ch=='<': d+=1
        if ch=='>': d-=1
        if ch==',' and d==0: out.append(cur);cur=''
        else: cur+=ch
    if cur.strip(): out.append(cur)
    return [p.strip() for p in out]
provides=[]; injectors=[]
for r,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith('.java'): continue
        p=os.path.join(r,f); txt=open(p,encoding='utf-8',errors='replace').read()
        pm=re.search(r'^package\s+([\w.]+)',txt,re.M)
        if not pm: continue
        pkg=pm.group(1); imp=imports(txt,pkg); cls=pkg+'.'+f[:-5]
        rel=os.path.relpath(p,SRC)
        isprov = re.search(r'implements\s+(javax\.inject\.)?(Provider|Factory)\b', txt)
        # a factory that keeps only its static provide method (no get) still provides
        isprov = isprov or re.search(r'class\s+\w+(Factory|Provider)\s*\{', txt)
        for m in re.finditer(r'public\s+static\s+([\w.<>?, \[\]]+?)\s+(\w+)\s*\(([^)]*)\)\s*\{', txt):
            ret, name, params = m.group(1).strip(), m.group(2), m.group(3)
            ps=[x.rsplit(None,1) for x in split_params(params)] if params.strip() else []
            ps=[(fq(t.replace('final ','').strip(),imp,pkg),n) for t,n in ps if True]
            if ret=='void' and name.startswith(('inject','set','bind')) and len(ps)==2 and not isprov:
                injectors.append(dict(file=rel,cls=cls,method=name,target=ps[0][0],type=ps[1][0]))
            elif isprov and ret!='void' and name!='create' and ps:
                provides.append(dict(file=rel,cls=cls,method=name,ret=fq(ret,imp,pkg),module=ps[0][0],params=[t for t,_ in ps[1:]]))
json.dump(dict(provides=provides,injectors=injectors),open(OUT+'/graph.json','w'),indent=1)
print(len(provides),len(injectors))
# kotlin module methods
def kt_types(s, imp, pkg):
    s=s.strip().rstrip('?')
    return fq(s, imp, pkg)
for r,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith('.kt'): continue
        if not re.search(r'(Module|Factory|Builder|Message|Event)\w*\.kt$', f): continue
        p=os.path.join(r,f); txt=open(p).read()
        pm=re.search(r'^package\s+([\w.]+)',txt,re.M)
        if not pm: continue
        pkg=pm.group(1); imp=imports(txt,pkg); cls=pkg+'.'+f[:-3]
        if not re.search(r'class\s+'+f[:-3]+r'\b',txt): continue
        for m in re.finditer(r'\bfun\s+(\w+)\s*\(([^)]*)\)\s*:\s*([\w.<>?, ]+?)\s*(?:=|\{)', txt, re.S):
            name, params, ret = m.groups()
            ps=[]
            ok=True
            for x in split_params(params):
                if not x: continue
                mm=re.match(r'(?:@\w+\s+)?(?:val\s+|var\s+)?(\w+)\s*:\s*([\w.<>?, ]+)', x.strip())
                if not mm: ok=False; break
                ps.append(kt_types(mm.group(2),imp,pkg))
            if ok:
                provides.append(dict(file=os.path.relpath(p,SRC),cls=None,kt=True,method=name,ret=kt_types(ret,imp,pkg),module=cls,params=ps))
json.dump(dict(provides=provides,injectors=injectors),open(OUT+'/graph.json','w'),indent=1)
print('with kt', len(provides))

injectors.append(dict(file='',cls='com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragmentInjector',method='injectPresenter',target='com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthDialogFragment',type='com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthPresenter'))
injectors.append(dict(file='',cls='com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragmentInjector',method='injectPresenter',target='com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragment',type='com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingPresenter'))
json.dump(dict(provides=provides,injectors=injectors),open(OUT+'/graph.json','w'),indent=1)
