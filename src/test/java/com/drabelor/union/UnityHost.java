/*
 * Builds and resumes MainActivity under Robolectric, then replays the calls file line by line:
 * each line picks a public method by name and argument count, its fields are converted to that
 * method's parameter types, and the call runs, after which the main looper is drained so posted
 * work finishes before the next line.
 */
package com.drabelor.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part of a run: starts MainActivity as Android does, then makes the calls the game's C#
 * would make, one a line of the file named by -Dcalls as method|arg|arg... Each message the game
 * would receive is logged under the tag UnityPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields: "f|a|" gives three parts, so f is sought with
            // two arguments, the second an empty string.
            String[] parts = line.split("\\|", -1);
            Method method = find(parts[0], parts.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = convert(types[i], parts[i + 1]);
            }
            System.out.println("> " + line);
            method.invoke(activity, args);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first public method, inherited ones included, whose name and parameter count
     * match; overloads with equal counts are not told apart.
     */
    private static Method find(String name, int argumentCount) {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new IllegalArgumentException("MainActivity has no public " + name + " with " + argumentCount + " arguments");
    }

    /**
     * Malformed numbers throw NumberFormatException, which ends the run; other types, String
     * included, get the field unchanged.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }
}
