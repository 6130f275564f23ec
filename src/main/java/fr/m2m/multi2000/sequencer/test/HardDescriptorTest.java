package fr.m2m.multi2000.sequencer.test;

import fr.m2m.multi2000.sequencer.HardDescriptor;

import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * Entrees TTL des appareils simules : les appareils simules (sans materiel) n'ont pas
 * d'entrees reelles, leurs valeurs sont forcees ici et relues par la simulation.
 */
public class HardDescriptorTest {

	private static final HardDescriptorTest instance = new HardDescriptorTest();

	/** par appareil, pris par identite : les beans des appareils n'ont pas de hashCode */
	private final IdentityHashMap<HardDescriptor, HashMap<Integer, Integer>> inputs = new IdentityHashMap<HardDescriptor, HashMap<Integer, Integer>>();

	private HardDescriptorTest() {
	}

	public static HardDescriptorTest getInstance() {
		return instance;
	}

	/**
	 * Force la valeur d'une entree TTL d'un appareil simule.
	 * @param desc appareil
	 * @param numInput numero de l'entree dans l'appareil
	 * @param value valeur de l'entree
	 */
	public synchronized void setInputTtl(HardDescriptor desc, int numInput, int value) {
		if (numInput < 0)
			throw new IllegalArgumentException("bad TTL input number : " + numInput);
		HashMap<Integer, Integer> m = inputs.get(desc);
		if (m == null) {
			m = new HashMap<Integer, Integer>();
			inputs.put(desc, m);
		}
		m.put(numInput, value);
	}

	/**
	 * @return la valeur forcee de l'entree TTL, 0 si elle ne l'a pas ete
	 */
	public synchronized int getInputTtl(HardDescriptor desc, int numInput) {
		HashMap<Integer, Integer> m = inputs.get(desc);
		if (m == null)
			return 0;
		Integer v = m.get(numInput);
		return v == null ? 0 : v.intValue();
	}
}
