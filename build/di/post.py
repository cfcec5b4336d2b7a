import os
DIR=os.path.dirname(os.path.abspath(__file__)); ROOT=os.path.dirname(os.path.dirname(DIR)); OUT=os.path.join(ROOT,'target','di'); os.makedirs(OUT,exist_ok=True)
import re, json
p=''+ROOT+'/src/main/java/app/di3/AppComponent.java'; s=open(p).read()
# declarations of one module under another name, now declared with the module the screen passes
for comp,mod in [('CollectPrizesComponent','CollectPrizesModule'),('BelviBexComponent','BelviBexModule'),('RenraLorUseComponent','RenraLorUseModule'),('BraneDorComponent','BraneDorModule'),('CollectEventComponent','CollectEventModule'),('ZenvaRioInfoComponent','ZenvaRioInfoModule'),('EditorComponent','EditorModule'),('RewardComponent','RewardModule'),('OfferComponent','OfferModule'),('CheckpointComponent','CheckpointModule'),('GiftComponent','GiftModule'),('BuyProductComponent','BuyProductModule'),('DescriptionCarouselComponent','DescriptionCarouselModule'),('ShopListComponent','ShopListModule')]:
    s=re.sub(r'\n  '+comp+r' plus\('+mod+r' module\);\n','\n',s)
for old in ['injectRequestOnSaveGameProgressDialog','injectFragmentFeedFriends','injectNotificationsDialog']:
    s=s.replace('  void '+old+'(','  void inject(')
body=s.split('public interface',1)[1]
for fq in re.findall(r'^import\s+([\w.]+);',s,re.M):
    if not re.search(r'(?<![\w.])'+fq.split('.')[-1]+r'\b', body):
        s=s.replace('import '+fq+';\n','')
s=re.sub(r'\n\n\n+','\n\n',s)
open(p,'w').write(s)
