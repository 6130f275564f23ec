/*
 * Recomputes APWI thickness settings for the current rafale. Acquisition is paused if it was
 * running, the stored TFM thickness offsets are cleared, and APWIThicknessTools computes new
 * settings from half the configured thickness interval. Acquisition is then restarted only if it
 * had been running.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.deviceinterface.APWIThicknessSettings;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

import java.awt.event.ActionEvent;

public class PWIThicknessCompute
    extends
      DAbstractAction {

  ControleEx controle;

  public PWIThicknessCompute(ControleEx controle) {
    this.controle = controle;
    this.putValue(NAME, "Compute");
    this.putValue(ACTION_COMMAND_KEY, controle.toString());
  }

  @Override
  protected void doActionPerformed(ActionEvent e) {
    // Captured before the try, so the finally block restarts acquisition only when it was running
    // before the click.
    boolean started = DataDownloadAdapter.getInstance()
        .isStarted();
    try {
      if(started)
        DataDownloadAdapter.getInstance().stop();

      int indexRafale = controle.getCurrentRafaleIndex();

      TFMParam param = controle.getCurrentRafale()
          .getTFMParam();
      APWIThicknessSettings settings = controle
          .getCurrentRafale().getParametresGeneraux()
          .getTFMSettings().getAPWIThicknessSettings();
      param.setOffsetsTFMThickness(null);
      // Half the interval is passed, e.g. 4.0 gives 2.0f.
      APWIThicknessTools.computeAPWIThicknessSettings(
          controle, indexRafale, (float) param
              .getPwiThicknessInterval()
              / (2.f), settings, param);

    } catch (Exception ae) {
      // Any error is only printed; the finally block still restarts acquisition.
      ae.printStackTrace();
    } finally {
      try {
        if(started)
          DataDownloadAdapter.getInstance().start();
      } catch (AppliException ae) {
        ae.printStackTrace();
      }
    }

  }
}
