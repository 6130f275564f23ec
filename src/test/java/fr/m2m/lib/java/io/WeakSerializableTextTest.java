package fr.m2m.lib.java.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An object written as text by WeakSerializableText reads back with the values it was written with.
 */
class WeakSerializableTextTest {

	@Test
	void anArrayReadsBackWithItsWrittenElements() throws Exception {
		WeakSerializableText.TestWeakText t = new WeakSerializableText.TestWeakText();
		t.st2 = new String[] { "x", "y", "z" };
		String text = new WeakSerializableText().serializeToString(t);
		WeakSerializableText.TestWeakText r = (WeakSerializableText.TestWeakText) new WeakSerializableText().deserializeFromString(text);
		assertArrayEquals(new String[] { "x", "y", "z" }, r.st2);
	}

	@Test
	void textsHoldingTheDelimitersReadBackWhole() throws Exception {
		WeakSerializableText.TestWeakText t = new WeakSerializableText.TestWeakText();
		t.st1 = "10:30!ok";
		t.st2 = new String[] { "a!b", "c:d", "e" };
		String text = new WeakSerializableText().serializeToString(t);
		WeakSerializableText.TestWeakText r = (WeakSerializableText.TestWeakText) new WeakSerializableText().deserializeFromString(text);
		assertEquals("10:30!ok", r.st1);
		assertArrayEquals(new String[] { "a!b", "c:d", "e" }, r.st2);
	}
}
