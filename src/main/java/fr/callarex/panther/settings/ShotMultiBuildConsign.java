package fr.callarex.panther.settings;

public class ShotMultiBuildConsign {
}
