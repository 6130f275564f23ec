/*
 * Turns a circle into a round image button. setImage loads the image synchronously as the fill,
 * adds a grey stroke and a shadow, and sets the radius to half the image height minus 4, so a 64
 * px image gives 28.
 */
package fr.m2m.application.main;

import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Circle;

public class CircleButton extends Circle {
	public void setImage(String url) {
		this.setStroke(Color.rgb(217,217,217));
		Image  im = new Image(url,false);
		this.setFill(new ImagePattern(im));
		this.setEffect(new DropShadow(25,0D,2,Color.rgb(235,235,235)));
		this.setRadius(im.getHeight()/2 - 4);
	}
}
