/*
 * Holds the data for one report card: an error type, a current count and total, a previous count
 * and total, and a list of image URIs. The constructor sets every field. Setters exist for every
 * field except errorType, which stays fixed after construction.
 */
package allavio.infiviz.Report.data.model;

import java.util.ArrayList;

public class ReportsCardDataModel {
    private String errorType;
    private ArrayList<String> imagesUri;

    public ReportsCardDataModel(String errorType, int currentNumber, int currentTotal, int previousNumber, int previousTotal, ArrayList<String> imagesUri) {
        this.errorType = errorType;
        this.currentNumber = currentNumber;
        this.currentTotal = currentTotal;
        this.previousNumber = previousNumber;
        this.previousTotal = previousTotal;
        // The list is stored by reference, so later changes the caller makes to it show up here.
        this.imagesUri = imagesUri;

    }

    /**
     * These fields are declared after the constructor, but they have no initializers, so the
     * constructor's values are not overwritten.
     */
    private int currentNumber;
    private int currentTotal;
    private int previousNumber;
    private int previousTotal;

    public String getErrorType() {
        return errorType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model.
     */
    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    public int getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(int currentTotal) {
        this.currentTotal = currentTotal;
    }

    public int getPreviousNumber() {
        return previousNumber;
    }

    public void setPreviousNumber(int previousNumber) {
        this.previousNumber = previousNumber;
    }

    public int getPreviousTotal() {
        return previousTotal;
    }

    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

}
