// Puts the Android libraries listed in android-libs.txt (group:artifact:version:type, optional
// word 'test') on the class path: Maven puts no AAR on a class path, so each AAR's classes.jar is
// unpacked into target/classes (or target/test-classes), and its res/ kept for aapt.
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile
def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def target = new File(project.build.directory)
def resDirs = []
new File(project.basedir, 'android-libs.txt').eachLine { line ->
  def (coords, scope) = (line.trim().split(/\s+/) as List) + [null]
  if (!coords) return
  def (g, a, v, type) = coords.split(':')
  def art = system.resolveArtifact(session.repositorySession,
      new ArtifactRequest(new DefaultArtifact(g, a, type, v), project.remoteProjectRepositories, null)).artifact
  def classes = new File(target, scope == 'test' ? 'test-classes' : 'classes')
  def lib = new File(target, "android-libs/$g.$a")
  if (lib.exists()) { if (type == 'aar' && new File(lib, 'res').exists()) resDirs << new File(lib, 'res'); return }
  lib.mkdirs()
  def zip = new ZipFile(art.file)
  def unpack = { ZipFile z, File to, Closure keep ->
    z.entries().each { e -> if (!e.directory && keep(e.name)) { def f = new File(to, e.name); f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes } } }
  if (type == 'aar') {
    unpack(zip, lib) { it == 'classes.jar' || it.startsWith('res/') || it == 'AndroidManifest.xml' || it == 'R.txt' }
    def jar = new File(lib, 'classes.jar')
    if (jar.exists()) { def z = new ZipFile(jar); unpack(z, classes) { it.endsWith('.class') || it.endsWith('.kotlin_module') }; z.close() }
    if (new File(lib, 'res').exists()) resDirs << new File(lib, 'res')
  } else {
    unpack(zip, classes) { it.endsWith('.class') || it.endsWith('.kotlin_module') }
  }
  zip.close()
}
log.info("android libs ready, ${resDirs.size()} with resources")
// aapt 1 reads the older resource syntax, and the framework of API 29: rewrite what it cannot read
def macros = [:]
resDirs.unique().each { r -> r.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] } } }
resDirs.unique().each { r ->
  r.listFiles().each { d -> def m = d.name =~ /-v(\d+)/; if (m && (m[0][1] as int) >= 30) d.deleteDir() }
  r.eachFileRecurse { f ->
    if (!f.name.endsWith('.xml')) return
    def t = f.getText('UTF-8'); def o = t
    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
    t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
    t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] }
    t = t.replaceAll(/<attr format="[^"]+" name="(android:[^"]+)"/, '<attr name="$1"')
    t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '').replaceAll(/\s+android:lStar="[^"]*"/, '')
    if (f.parentFile.name.startsWith('layout')) t = t.replaceAll(/="@id\//, '="@+id/')
    if (t != o) f.write(t, 'UTF-8')
  }
}
// R classes for the app and every library, and the resource table that Robolectric reads
def pkgsOf = { File lib -> def m = new File(lib, 'AndroidManifest.xml'); m.exists() ? (m.text =~ /package="([^"]+)"/)[0][1] : null }
def libs = new File(target, 'android-libs').listFiles().findAll { new File(it, 'res').exists() || new File(it, 'R.txt').exists() }
// io.taldano.views.R comes from the app's res too; androidx.viewpager.R is among the app's sources, so aapt leaves it out
def extra = (libs.collect { pkgsOf(it) }.findAll { it } + ['io.taldano.views']).unique() - ['androidx.viewpager']
def gen = new File(target, 'generated-sources/r'); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', new File(project.basedir, 'src/main/AndroidManifest.xml').path,
  '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', new File(target, 'resources.ap_').path,
  '--extra-packages', extra.join(':')]
if (new File(project.basedir, 'src/main/res').exists()) cmd += ['-S', new File(project.basedir, 'src/main/res').path]
resDirs.unique().each { cmd += ['-S', it.path] }
def p = cmd.execute(); def err = new StringBuffer(); p.consumeProcessErrorStream(err); def outp = p.text; p.waitFor()
if (p.exitValue() != 0) throw new RuntimeException("aapt failed: ${err}")
// aapt 1 drops android:lStar (API 31) from styleables; androidx.core still reads its index, so it
// gets the index of the library's own lStar attribute, which stands in for it
gen.eachFileRecurse { f ->
  if (!f.name.endsWith('R.java')) return
  def t = f.text
  def m = t =~ /public static final int ColorStateListItem_lStar = (\d+);/
  if (m && !t.contains('ColorStateListItem_android_lStar')) f.text = t.replace(m[0][0], m[0][0] + "\n        public static final int ColorStateListItem_android_lStar = ${m[0][1]};")
}
project.addCompileSourceRoot(gen.path)
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${new File(target, 'resources.ap_').path}\nandroid_merged_manifest=${new File(project.basedir, 'src/main/AndroidManifest.xml').path}\nandroid_custom_package=io.taldano.bankwallet\n"
