/*
 * Stand-in for a sound card: a silent Java Sound device, on the run and test classpath only.
 * MicroEmulator's players ask Java Sound for a Clip, and with no sound card Manager.createPlayer
 * throws. This mixer hands out Clips that play nothing but keep their open and running state.
 */
package stubs.sound;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {
    private static final Mixer.Info INFO = new Mixer.Info("Silent", "stubs", "Silent sound device", "1") {
    };
    private static final Line.Info CLIP = new Line.Info(Clip.class);
    private static final Mixer MIXER = (Mixer) line(Mixer.class);

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info == INFO) {
            return MIXER;
        }
        throw new IllegalArgumentException("Not this provider's mixer: " + info);
    }

    private static Object line(Class type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new LineState());
    }

    /** The state of one line: a Clip runs from start until stop or close; loop is accepted. */
    private static final class LineState implements InvocationHandler {
        private boolean open;
        private boolean running;

        public synchronized Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("open")) {
                open = true;
            } else if (name.equals("close")) {
                open = false;
                running = false;
            } else if (name.equals("start")) {
                // Start marks the clip running until stop or close. A real Clip stops running once
                // its data has played out, but here the clip never ends by itself.
                running = true;
            } else if (name.equals("stop")) {
                running = false;
            } else if (name.equals("isOpen")) {
                return Boolean.valueOf(open);
            } else if (name.equals("isRunning") || name.equals("isActive")) {
                return Boolean.valueOf(running);
            } else if (name.equals("getMixerInfo")) {
                return INFO;
            } else if (name.equals("getLineInfo")) {
                return proxy == MIXER ? new Line.Info(Mixer.class) : CLIP;
            } else if (name.equals("isLineSupported")) {
                return Boolean.valueOf(CLIP.matches((Line.Info) args[0]));
            } else if (name.equals("getLine")) {
                if (!CLIP.matches((Line.Info) args[0])) {
                    throw new IllegalArgumentException("Only clips: " + args[0]);
                }
                return line(Clip.class);
            } else if (name.equals("getSourceLineInfo")) {
                return args == null || CLIP.matches((Line.Info) args[0]) ? new Line.Info[]{CLIP} : new Line.Info[0];
            } else if (name.equals("getTargetLineInfo")) {
                return new Line.Info[0];
            } else if (name.equals("getSourceLines") || name.equals("getTargetLines")) {
                return new Line[0];
            } else if (name.equals("getControls")) {
                return new javax.sound.sampled.Control[0];
            } else if (name.equals("getMaxLines")) {
                return Integer.valueOf(AudioSystem.NOT_SPECIFIED);
            } else if (name.equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            } else if (name.equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            } else if (name.equals("toString")) {
                return "Silent " + (proxy == MIXER ? "mixer" : "clip");
            }
            // Calls not matched above, such as loop, setFramePosition or getFrameLength, do
            // nothing and give false, 0 or null. A real Clip's loop starts playback, so isRunning
            // turns true; here running stays as it was.
            return zero(method.getReturnType());
        }

        private static Object zero(Class type) {
            if (type == boolean.class) {
                return Boolean.FALSE;
            }
            if (type == int.class) {
                return Integer.valueOf(0);
            }
            if (type == long.class) {
                return Long.valueOf(0);
            }
            if (type == float.class) {
                return Float.valueOf(0);
            }
            return null;
        }
    }
}
