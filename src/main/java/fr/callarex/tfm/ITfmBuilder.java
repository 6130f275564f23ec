package fr.callarex.tfm;

/**
 * Constructeur d'un calcul TFM a partir de ses reglages (voir TfmExternalTools.ITfmBuilderGSetting
 * qui les recoit sous forme de GSettingTfm).
 */
public interface ITfmBuilder {
}
