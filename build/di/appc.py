import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import json, re, os
SRC=ROOT+'/src/main/java'
p=SRC+'/app/di3/AppComponent.java'
s=open(p).read()
subs=json.load(open(OUT+'/subs.json'))
imps=dict((a.split('.')[-1],a) for a in re.findall(r'^import\s+([\w.]+);',s,re.M))
def exists(fq):
    b=SRC+'/'+fq.replace('.','/')
    return os.path.exists(b+'.java') or os.path.exists(b+'.kt')
impl_lines=[]  # (method sig for DaggerActivityComponent)
added=[]
pending_imports=[]
for cn, spec, comp in subs:
    if spec.get('modules'): continue
    mod=spec['module']; msimple=mod.split('.')[-1]; call=spec['callmeth']
    if call=='b0': call='plus'
    has_extra = spec['imeth']!='inject'
    ret = 'app.di3.sub.'+cn if has_extra else comp
    # find existing decl by module simple name
    m=re.search(r'^  (\w[\w.]*) (\w+)\(([\w.]+) module\);\n', s, re.M)
    found=None
    for mm in re.finditer(r'^  ([\w.]+) (\w+)\(([\w.]+) module\);\n', s, re.M):
        if mm.group(3).split('.')[-1]==msimple and imps.get(mm.group(3), mm.group(3))==mod:
            found=mm; break
    if not found:
        for mm in re.finditer(r'^  ([\w.]+) (\w+)\(([\w.]+) module\);\n', s, re.M):
            if mm.group(3).split('.')[-1]==msimple: found=mm; break
    rsimple = ret.split('.')[-1]
    retdecl = rsimple if (imps.get(rsimple)==ret) else ret
    if msimple in imps and imps[msimple]!=mod and not exists(imps[msimple]):
        pending_imports.append((imps[msimple],mod)); imps[msimple]=mod
    moddecl = msimple if imps.get(msimple)==mod else mod
    newline=f"  {retdecl} {call}({moddecl} module);\n"
    if found:
        oldret=found.group(1)
        # keep the declared component if it exists and is the comp
        if imps.get(oldret) and exists(imps[oldret]) and not has_extra:
            retdecl=oldret; ret=imps[oldret]
            newline=f"  {retdecl} {call}({moddecl} module);\n"
        s=s[:found.start()]+newline+s[found.end():]
    else:
        s=s.rstrip()[:-1].rstrip()+"\n\n"+newline+"}\n"; added.append(newline.strip())
    impl_lines.append((ret, call, mod, cn))
for old,new in pending_imports:
    s=s.replace('import '+old+';\n','import '+new+';\n')
# drop imports of component types that no longer are used and don't exist
for simple,fq in list(imps.items()):
    if not exists(fq):
        uses=len(re.findall(r'\b'+simple+r'\b', s))
        if uses==1:
            s=re.sub(r'^import '+re.escape(fq)+r';\n','',s,flags=re.M)
open(p,'w').write(s)
json.dump(impl_lines,open(OUT+'/impl_lines.json','w'))
print('added',added)
