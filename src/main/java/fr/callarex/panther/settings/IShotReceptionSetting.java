package fr.callarex.panther.settings;

public interface IShotReceptionSetting {
}
