#!/usr/bin/env python3
"""Writes src/main/AndroidManifest.xml: the application, every Activity, Service and
BroadcastReceiver class the tree holds (found by supertype chain; a supertype no file defines counts
when its name says what it is, as BaseActivity does), the FileProvider the code shares files through,
and the permissions the code asks for. Run from anywhere: python3 build/res/gen-manifest.py"""
import os,re,sys,collections
ROOT=os.path.join(os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..')), 'src/main/java')
decl=re.compile(r'^(?P<mods>(?:(?:public|private|internal|protected|abstract|open|final|sealed|data|inner|static|annotation|enum)\s+)*)(?P<kind>class|object)\s+(?P<name>\w+)(?P<rest>[^{\n]*(?:\n[^{\n]*){0,6})',re.M)
classes={}
for dp,dn,fn in os.walk(ROOT):
    for f in fn:
        if not f.endswith(('.kt','.java')): continue
        p=os.path.join(dp,f); s=open(p,encoding='utf-8',errors='replace').read()
        pm=re.search(r'^package\s+([\w.]+)',s,re.M); pkg=pm.group(1) if pm else ''
        imps={m.group(2):m.group(1)+'.'+m.group(2) for m in re.finditer(r'^import\s+([\w.]+)\.(\w+)\s*;?\s*$',s,re.M)}
        for m in re.finditer(r'^import\s+([\w.]+)\.(\w+)\s+as\s+(\w+)',s,re.M): imps[m.group(3)]=m.group(1)+'.'+m.group(2)
        for m in decl.finditer(s):
            if m.start()>0 and s[m.start()-1] not in '\n': continue
            # only top-level: no indentation
            name=m.group('name'); rest=m.group('rest'); mods=m.group('mods')
            if f.endswith('.java'):
                sm=re.search(r'extends\s+([\w.]+)',re.sub(r'<[^<>]*>','',re.sub(r'<[^<>]*>','',rest))); sup=[sm.group(1)] if sm else []
            else:
                # kotlin: after ':' up to '{'
                r=rest
                for _ in range(4): r=re.sub(r'<[^<>]*>','',r)
                r=re.sub(r'\([^()]*(\([^()]*\)[^()]*)*\)','',r)
                cm=r.split(':',1)
                sup=[re.match(r'\s*([\w.]+)',x).group(1) for x in cm[1].split(',') if re.match(r'\s*([\w.]+)',x)] if len(cm)>1 else []
            fq=pkg+'.'+name
            res=[]
            for t in sup:
                t=re.sub(r'<.*','',t)
                if '.' in t and t[0].islower(): res.append(t)
                elif t in imps: res.append(imps[t])
                else: res.append(pkg+'.'+t)
            classes.setdefault(fq,(res,'abstract' in mods or 'sealed' in mods or m.group('kind')=='object' and False,p, 'interface' in mods))
BASES={'android.app.Activity':'activity','androidx.appcompat.app.AppCompatActivity':'activity','androidx.fragment.app.FragmentActivity':'activity','androidx.activity.ComponentActivity':'activity','androidx.core.app.ComponentActivity':'activity',
'android.app.Service':'service','android.app.IntentService':'service','androidx.lifecycle.LifecycleService':'service','android.app.job.JobService':'service','com.google.firebase.messaging.FirebaseMessagingService':'service','androidx.core.app.JobIntentService':'service',
'android.content.BroadcastReceiver':'receiver','android.content.ContentProvider':'provider','androidx.core.content.FileProvider':'provider','android.app.Application':'application','androidx.multidex.MultiDexApplication':'application'}
def kind(c,seen=()):
    if c in BASES: return BASES[c]
    if c in seen or c not in classes: 
        return None
    for s in classes[c][0]:
        k=kind(s,seen+(c,))
        if k: return k
    return None
out=collections.defaultdict(list)
for c,(sup,abstract,p,_) in classes.items():
    k=kind(c)
    if k: out[k].append((c,abstract,p))
for c,(sup,abstract,p,_) in classes.items():
    if kind(c) is None:
        # a supertype that no file defines and whose name says what it is
        def miss(c,seen=()):
            if c in seen: return None
            if c not in classes:
                m=re.search(r'(Activity|Service|Receiver)$',c)
                return {'Activity':'activity','Service':'service','Receiver':'receiver'}[m.group(1)] if m and c.split('.')[-1].startswith('Base') else None
            for s in classes[c][0]:
                k=miss(s,seen+(c,))
                if k: return k
        k=miss(c)
        if k: out[k].append((c,abstract,p))

# supertypes from SDKs that are not served, by what they are
SDK={'com.engagelab.privates.common.component.MTCommonReceiver':'receiver','com.engagelab.privates.common.component.MTCommonService':'service'}
for c,(sup,abstract,p,_) in classes.items():
    for s_ in sup:
        if s_ in SDK and c not in [x[0] for x in out[SDK[s_]]]: out[SDK[s_]].append((c,abstract,p))

LAUNCHER='com.quavalor.vau.home.page.start.SplashActivity'
PERMISSIONS=['INTERNET','ACCESS_NETWORK_STATE','WAKE_LOCK','POST_NOTIFICATIONS','CAMERA','RECORD_AUDIO',
             'ACCESS_COARSE_LOCATION','ACCESS_FINE_LOCATION','READ_EXTERNAL_STORAGE','WRITE_EXTERNAL_STORAGE',
             'READ_MEDIA_IMAGES','READ_MEDIA_VIDEO','READ_MEDIA_VISUAL_USER_SELECTED','USE_BIOMETRIC']
L=['<?xml version="1.0" encoding="utf-8"?>',
   '<!-- Written by build/res/gen-manifest.py. -->',
   '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
   '    package="cn.com.torrovo"',
   '    android:versionCode="77"',
   '    android:versionName="3.2.3">',
   '',
   '    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34" />',
   '']
L+=['    <uses-permission android:name="android.permission.%s" />'%p for p in PERMISSIONS]
L+=['',
   '    <application',
   '        android:name="cn.com.torrovo.VauApplication"',
   '        android:allowBackup="false"',
   '        android:icon="@mipmap/ic_launcher"',
   '        android:label="@string/app_name"',
   '        android:networkSecurityConfig="@xml/network_security_config"',
   '        android:roundIcon="@mipmap/ic_launcher_round"',
   '        android:theme="@style/AppTheme">',
   '',
   '        <activity',
   '            android:name="%s"'%LAUNCHER,
   '            android:exported="true"',
   '            android:theme="@style/SplashTheme">',
   '            <intent-filter>',
   '                <action android:name="android.intent.action.MAIN" />',
   '                <category android:name="android.intent.category.LAUNCHER" />',
   '            </intent-filter>',
   '        </activity>']
for c,ab,p in sorted(out['activity']):
    if ab or c==LAUNCHER: continue
    L.append('        <activity android:name="%s" android:exported="false" />'%c)
for c,ab,p in sorted(out['service']):
    if ab: continue
    if 'FirebaseMessagingService' in c:
        L+=['        <service android:name="%s" android:exported="false">'%c,
            '            <intent-filter>','                <action android:name="com.google.firebase.MESSAGING_EVENT" />','            </intent-filter>','        </service>']
    else:
        L.append('        <service android:name="%s" android:exported="false" />'%c)
for c,ab,p in sorted(out['receiver']):
    if ab: continue
    L.append('        <receiver android:name="%s" android:exported="false" />'%c)
L+=['',
    '        <!-- FileUriUtil and NewHtmlJsBridge share files through this authority -->',
    '        <provider',
    '            android:name="androidx.core.content.FileProvider"',
    '            android:authorities="cn.com.torrovo.installapkdemo"',
    '            android:exported="false"',
    '            android:grantUriPermissions="true">',
    '            <meta-data',
    '                android:name="android.support.FILE_PROVIDER_PATHS"',
    '                android:resource="@xml/provider_paths" />',
    '        </provider>',
    '    </application>',
    '</manifest>','']
with open(os.path.join(os.path.dirname(ROOT),'AndroidManifest.xml'),'w') as f: f.write('\n'.join(L))
print({k:len(v) for k,v in out.items()})
