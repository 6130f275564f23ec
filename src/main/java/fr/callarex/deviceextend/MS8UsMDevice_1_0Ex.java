package fr.callarex.deviceextend;

public class MS8UsMDevice_1_0Ex extends AbstractMS8UsMDevice_1_0Ex {
}
