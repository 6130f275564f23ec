package fr.ralbetor.xml.dtd2java;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The DTD read by XmlClassLoader.parseDtd gives the sources written by JavaSrcWriter. */
class Dtd2javaTest {

	@TempDir
	File dir;

	@Test
	void generatesTheClassesOfADtdWithTheirSpecialAttributes() throws Exception {
		File dtd = new File(dir, "inh_1_0.dtd");
		Files.write(dtd.toPath(), ("<!ENTITY % pkg 'dtd2java:Package CDATA #FIXED \"fr.gen.inh\" dtd2java:Version CDATA #FIXED \"1.0\"'>\n"
			+ "<!ELEMENT Base EMPTY>\n"
			+ "<!ATTLIST Base debit CDATA \"1.5\" %pkg; dtd2java:debit.JavaType CDATA #FIXED \"double\">\n"
			+ "<!ELEMENT Sub (Base*)>\n"
			+ "<!ATTLIST Sub debit CDATA \"1.5\" mode (lent|rapide) \"lent\" %pkg;\n"
			+ "  dtd2java:Extends CDATA #FIXED \"Base\" dtd2java:debit.JavaType CDATA #FIXED \"double\">\n")
			.getBytes(StandardCharsets.ISO_8859_1));
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd("-//FR.TEST//DTD inh.inh_1_0//FR", dtd.getAbsolutePath());

		assertEquals("Sub", classLoader.getRootClass().getTagName());
		JavaSrcWriter writer = new JavaSrcWriter(classLoader);
		File out = new File(dir, "src");
		writer.setTargetDirpath(out.getAbsolutePath());
		writer.createSrcFiles();

		File pkg = new File(out, "fr/gen/inh");
		String base = Files.readString(new File(pkg, "Base.java").toPath(), StandardCharsets.ISO_8859_1);
		String sub = Files.readString(new File(pkg, "Sub.java").toPath(), StandardCharsets.ISO_8859_1);
		String factory = Files.readString(new File(pkg, "InhFactory.java").toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(base.contains("private double\t\tdebit = 1.5;"), base);
		assertTrue(sub.contains("class Sub extends Base"), sub);
		assertFalse(sub.contains("debit;") || sub.contains("debit ="), "inherited member declared again: " + sub);
		assertTrue(sub.contains("public static final String[] MODE = { \"lent\", \"rapide\" };"), sub);
		assertTrue(sub.contains("private Base[]\t\tbases;"), sub);
		assertTrue(factory.contains("return \"-//FR.TEST//DTD inh.inh_1_0//FR\";"), factory);
		assertTrue(factory.contains("return \"inh_1_0.dtd\";"), factory);
		assertTrue(new File(pkg, "inh_1_0.dtd").isFile());
	}

	@Test
	void readsADtdUrlWithAnEncodedSpaceAndItsBeanListenerAndEditorAttributes() throws Exception {
		File dtd = new File(new File(dir, "a b"), "lis_1_0.dtd");
		dtd.getParentFile().mkdir();
		Files.write(dtd.toPath(), ("<!ELEMENT Lis EMPTY>\n"
			+ "<!ATTLIST Lis debit CDATA \"1\" dtd2java:Package CDATA #FIXED \"fr.gen.lis\" dtd2java:debit.BeanSupport CDATA #FIXED \"oui\"\n"
			+ "  dtd2java:PropListeners CDATA #FIXED \"a.P\" dtd2java:VetoListeners CDATA #FIXED \"a.V\" dtd2java:DataSource CDATA #FIXED \"oui\"\n"
			+ "  dtd2java:SrcGen CDATA #FIXED \"fr.ralbetor.xml.dtd2java.DataSourceGen\" dtd2java:Param CDATA #FIXED \"editorComponentOld=null\">\n")
			.getBytes(StandardCharsets.ISO_8859_1));
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd("-//FR.TEST//DTD lis.lis_1_0//FR", dtd.toURI().toString());
		assertNotNull(classLoader.getRootClass());
		JavaSrcWriter writer = new JavaSrcWriter(classLoader);
		File out = new File(dir, "src");
		writer.setTargetDirpath(out.getAbsolutePath());
		writer.createSrcFiles();

		String lis = Files.readString(new File(out, "fr/gen/lis/Lis.java").toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(lis.contains("doFirePropertyChange(\"debit\""), lis);
		assertTrue(lis.contains("\n\t\tlistenerObj = new a.V();"), lis);
		assertEquals(lis.chars().filter(c -> c == '{').count(), lis.chars().filter(c -> c == '}').count(), lis);
	}
}
