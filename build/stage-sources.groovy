// Staging: builds target/staged-src from the parts listed in build/parts.txt and makes it, with the
// stand-ins root stubs/src/main/java, the compile source roots of kotlinc and javac.
// build/parts.txt: one directory under src/main/java a line ("#" comments); "-path" leaves a file or
// directory out (named in the README with the reason). -Dparts=all stages the whole tree (the survey).
def base = project.basedir
def main = new File(base, 'src/main/java')
def staged = new File(project.build.directory, 'staged-src')
ant.delete(dir: staged, quiet: true)
staged.mkdirs()
def lines = new File(base, 'build/parts.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def all = project.properties['parts'] == 'all' || session.userProperties['parts'] == 'all'
def inc = all ? ['.'] : lines.findAll { !it.startsWith('-') }
def exc = all ? [] : lines.findAll { it.startsWith('-') }.collect { it.substring(1).trim() }
int n = 0
inc.each { part ->
    def dir = new File(main, part)
    if (!dir.exists()) throw new IllegalStateException("stage-sources: no such part ${part}")
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def rel = main.toPath().relativize(f.toPath()).toString()
        if (exc.any { rel == it || rel.startsWith(it + '/') }) return
        def t = new File(staged, rel)
        if (t.exists()) return
        t.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(t.toPath(), f.toPath())
        n++
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(staged.path)
def stubs = new File(base, 'stubs/src/main/java')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
log.info("stage-sources: ${n} files of ${all ? 'the whole tree' : inc.size() + ' parts'} staged")
