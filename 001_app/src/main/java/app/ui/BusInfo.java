/*
 * Holds the data of one bus. Every field is set in the constructor, and afterwards only fuel,
 * wear, note, description and image name can change. RefuelTask raises fuel through setFuel and
 * reads the model. BusAvailabilityTask reads the id, label and description.
 */
package app.ui;

/**
 * Data of a single bus.
 */
public final class BusInfo {

    private int id;
    private String model;
    private int price;
    private String description;
    private String imageName;
    private String shortDescription;
    private String category;
    private int capacity;
    private int wear;
    /**
     * Fractional level; RefuelTask rounds it to show it on the fuel bar.
     */
    private float fuel;
    private String note;
    private String label;
    private int maxSpeed;
    private int year;
    private String color;
    private int level;
    private String brand;

    public BusInfo(int id, int level, String model, String shortDescription, int price,
            String longDescription, String imageName, String category,
            String label, int capacity, int wear, float fuel, int maxSpeed, String note, int year, String color, String brand) {
        this.id = id;
        this.level = level;
        this.brand=brand;
        this.model = model;
        this.price = price;
        this.description = longDescription;
        this.imageName = imageName;
        // Keeps the text after the first space of the long description, so "Coach 4000 XL" gives
        // "4000 XL". With no space, indexOf returns -1 and the whole text is kept. A null long
        // description throws NullPointerException.
        this.shortDescription = longDescription.substring(longDescription.indexOf(" ") + 1);
        this.category = category;
        this.label = label;
        this.capacity = capacity;
        this.wear = wear;
        this.fuel = fuel;
        this.maxSpeed = maxSpeed;
        this.note = note;
        this.year = year;
        this.color = color;
    }

    public final int getId() {
        return id;
    }

    public final String getModel() {
        return model;
    }

    public final int getPrice() {
        return price;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImageName() {
        return imageName;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    public final String getCategory() {
        return category;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final int getWear() {
        return wear;
    }

    public final float getFuel() {
        return fuel;
    }

    /**
     * No bounds are applied here; RefuelTask stops at the vehicle's tank limit on its own.
     */
    public final void setFuel(float fuel) {
        this.fuel = fuel;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Stores any value without a range check.
     */
    public final void setWear(int wear_percent) {
        this.wear = wear_percent;
    }

    public final int getMaxSpeed() {
        return maxSpeed;
    }

    public final String getNote() {
        return note;
    }

    public final int getOwnerId() {
        return year;
    }

    public final String getLastDriver() {
        return color;
    }

    public final int getLevel() {
        return level;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
