package fr.callarex.deviceextend;

import fr.callarex.alarminput.AlarmInput;

/**
 * Appareil à traitement entièrement parallèle (MultiX++) : ses alarmes peuvent être validées par
 * des entrées, décrites par son AlarmInput.
 */
public interface FullParaDevice {

  /** description des entrées qui valident les alarmes */
  AlarmInput getAlarmInput();
}
