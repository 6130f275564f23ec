package fr.m2m.lib.electronicscanningut;

/**
 * Définit toutes les types de séquences possibles.
 */
public enum TypeElectronicScanning
{
	/** Séquentiel - un Tir par 1 Emission et 1 Réception. */
	SEQUENTIAL_SINGLE,

	/** Séquentiel. Ex Composite, tous les éléments donnent du signal, on balade sur la longueur. */
	SEQUENTIAL_LINEAR_ALL,

	/** Séquentiel. Ex Armour, position de tir est fixe, on rapproche les réceptions par rapport à l'émission. */
	SEQUENTIAL_ANGULAR_ALL,

	/**
	 * Séquentiel Linéaire. Une émission, une réception. Balayage sur la longueur du panel.
	 */
	SEQUENTIAL_LINEAR_SINGLE,

	/**
	 * Séquentiel Agulaire. Une émission, une réception. Balayage en rapprochant l'émission de la réception.
	 */
	SEQUENTIAL_ANGULAR_SINGLE,

	/** Mecanique. Reconstruction du tir en Post pour tester le balayage. */
	MECHANICAL_SINGLE,

	/** Mecanique. Déplacement de sonde. */
	MECHANICAL_ALL,

	/** Construction des tirs en post et on scanne avec les réceptions mécanique. */
	POST_BUILD_MECHANICAL_ALL,

	/** Construction des tirs en post et on rapproche l'émission à celle de la réception. */
	POST_BUILD_ANGULAR_ALL,

	/** Construction des tirs en post et on décale le centre tir. */
	POST_BUILD_LINEAR_ALL,

	/**
	 * Meant for the full physical shot trigger, with no other description given.
	 */
	TRIGGER_FULL_PHYSICAL_SHOT,
}
