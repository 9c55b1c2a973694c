/*
 * Container for a stage: an ordered list of element models plus image paths, model class names, a
 * typeface index set and a theme id. It is saved and loaded either as a file through StageModelIO
 * or by Java object serialization to a byte array. Both load paths end with
 * dispatchElementIdsForStage, which numbers the elements of stages below version 2. Reading from
 * bytes accepts only class names that pass isStageDataClass. The query helpers scan mElementModels
 * for a type, for the lock element or for the highest required version.
 */
package com.yy.only.diy.model;

import com.yy.only.diy.storage.StageModelIO;
import com.yy.only.diy.FlagUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class StageModel extends Model {
    /**
     * String keys named after the matching fields; this class does not use them itself.
     */
    public static final transient String JSON_THEME_ID = "mThemeID";
    public static final transient String JSON_ELEMENT_MODELS = "mElementModels";
    public static final transient String JSON_TYPE_FACE_INDEXSET = "mTypefaceIndexSet";
    public static final transient String JSON_IMAGE_PATH = "mImagePaths";
    public static final transient String JSON_MODEL_CLASSES = "mModelClasses";

    private static final long serialVersionUID = 1L;

    /**
     * The exact java.lang names that isStageDataClass accepts; it refuses every other java.lang
     * class.
     */
    private static final List<String> LANG_CLASSES = Arrays.asList("java.lang.String",
            "java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Float",
            "java.lang.Double", "java.lang.Short", "java.lang.Byte", "java.lang.Boolean",
            "java.lang.Character", "java.lang.Enum");

    ArrayList<String> mImagePaths;
    LinkedList<ElementModel> mElementModels;
    ArrayList<String> mModelClasses;
    Set<Integer> mTypefaceIndexSet;
    private String mThemeID;

    public StageModel() {
        super();
    }

    public void setImagePaths(ArrayList<String> paths) {
        mImagePaths = paths;
    }

    public ArrayList<String> getImagePaths() {
        return mImagePaths;
    }

    public void setTypefaceIndexSet(Set<Integer> set) {
        mTypefaceIndexSet = set;
    }

    public Set<Integer> getTypefaceIdsSet() {
        return mTypefaceIndexSet;
    }

    public void setElementModels(LinkedList<ElementModel> models) {
        mElementModels = models;
    }

    public LinkedList<ElementModel> getElementModels() {
        return mElementModels;
    }

    public void setThemeID(String ID) {
        mThemeID = ID;
    }

    public String getThemeID() {
        return mThemeID;
    }

    public ArrayList<String> getModelClasses() {
        return mModelClasses;
    }

    public void setModelClasses(ArrayList<String> modelClasses) {
        mModelClasses = modelClasses;
    }

    /**
     * Leading '[' array markers are stripped first. "[I" leaves "I", a one-letter primitive code,
     * which is accepted. "[Ljava.lang.String;" becomes java.lang.String, which is accepted through
     * LANG_CLASSES. A plain name is checked unchanged, so "java.io.File" fails every test and
     * returns false.
     */
    private static boolean isStageDataClass(String name) {
        String type = name;
        while (type.startsWith("[")) {
            type = type.substring(1);
        }
        if (!type.equals(name)) {
            if (type.length() == 1) {
                return true;
            }
            // This branch runs only for array names, so the L...; unwrapping never touches a plain
            // class name.
            if (type.startsWith("L") && type.endsWith(";")) {
                type = type.substring(1, type.length() - 1);
            }
        }
        return type.startsWith("com.yy.only.") || type.startsWith("java.util.")
                || LANG_CLASSES.contains(type);
    }

    private static void dispatchElementIdsForStage(StageModel model) {
        // Stages below version 2 get element ids equal to their list positions 0..n-1, while newer
        // stages keep their stored ids. A null model is ignored, but the element list must be
        // non-null.
        if (model != null && model.getVersion() < 2) {
            LinkedList<ElementModel> models = model.getElementModels();
            for (int i = 0; i < models.size(); i++) {
                models.get(i).setElementId(i);
            }
        }
    }

    public static StageModel fromFile(String filePath) {
        // StageModelIO does the loading; the ids are then assigned just as for byte input.
        StageModel model = StageModelIO.load(filePath);
        dispatchElementIdsForStage(model);
        return model;
    }

    public static StageModel fromBytes(byte[] bytes) {
        StageModel ret = null;
        if (bytes != null) {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        // A refused name throws InvalidClassException, which the catch below
                        // swallows, so fromBytes returns null.
                        if (!isStageDataClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(),
                                    "Unexpected class in stage data");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces)
                            throws IOException, ClassNotFoundException {
                        // Any dynamic proxy class in the stream ends the read in the same way.
                        throw new InvalidClassException("Unexpected proxy class in stage data");
                    }
                };
                // A stream whose root object is not a StageModel throws ClassCastException here
                // and also yields null.
                ret = (StageModel) ois.readObject();
                bis.close();
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This also runs when ret is null, which dispatchElementIdsForStage ignores.
            dispatchElementIdsForStage(ret);
        }

        return ret;
    }

    public byte[] toBytes() {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Writes the whole reachable object graph, so every element model and nested object
            // must be serializable; otherwise the exception is caught and null is returned.
            oos.writeObject(this);
            bytes = new byte[bos.size()];
            bytes = bos.toByteArray();
            bos.close();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public void toFile(String filePath) {
        StageModelIO.save(filePath, this);
    }

    /**
     * Returns the first non-null element with the given type code, or null when nothing matches or
     * the list is unset.
     */
    public ElementModel getElementModelByType(int type) {
        if (mElementModels != null) {
            for (ElementModel model : mElementModels) {
                if (model != null && model.getElementType() == type) {
                    return model;
                }
            }
        }

        return null;
    }

    public boolean hasLock() {
        return getLockElementModel() != null;
    }

    public boolean needsPassword() {
        LockElementModel lockElementModel = getLockElementModel();
        // Only these three lock subclasses count; any other lock element gives false even when
        // hasLock is true.
        return lockElementModel != null
                && (lockElementModel instanceof PatternLockElementModel
                        || lockElementModel instanceof TextPasswordLockElementModel || lockElementModel instanceof ImagePasswordLockElementModel);
    }

    public LockElementModel getLockElementModel() {
        LockElementModel lockElementModel = null;
        // Takes the first element whose type code passes FlagUtils.isFlagSet and casts it. Unlike
        // getElementModelByType, this loop needs a non-null list with non-null entries.
        for (ElementModel model : mElementModels) {
            if (FlagUtils.isFlagSet(model.getElementType())) {
                lockElementModel = (LockElementModel) model;
                break;
            }
        }
        return lockElementModel;
    }

    public boolean hasType(int type) {
        // Has the same list and entry requirements as getLockElementModel.
        for (ElementModel elementModel : mElementModels) {
            if (elementModel.getElementType() == type) {
                return true;
            }
        }
        return false;
    }

    public int getMinVersion() {
        // Starting at 1 means an empty list gives 1; elements that return 1, 4 and 2 give 4.
        int version = 1;
        for (ElementModel elementModel : mElementModels) {
            version = Math.max(elementModel.getMinVersion(), version);
        }

        return version;
    }
}
