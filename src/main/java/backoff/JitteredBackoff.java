/*
 * Computes exponentially growing retry delays from a base and multiplier, with optional random
 * jitter and an upper cap. Each nextDelay call advances the attempt counter, and reset starts the
 * sequence again.
 */
package backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

public class JitteredBackoff {
    public long base = 100;
    public int attempts;
    public double jitter;
    public long max = 10000;
    public int multiplier = 2;

    public JitteredBackoff() {
    }

    public long nextDelay() {
        // Uses the attempt count before incrementing it, so the first call yields base times one.
        // BigInteger keeps the power from overflowing before the cap applies.
        BigInteger delay = BigInteger.valueOf(base).multiply(BigInteger.valueOf(multiplier).pow(attempts++));

        if (jitter != 0) {
            double random = Math.random();
            final BigInteger jitterDelta = BigDecimal.valueOf(random)
                .multiply(BigDecimal.valueOf(jitter))
                .multiply(new BigDecimal(delay))
                .toBigInteger();

            // Reuses the same random draw, so its tenths digit picks the sign: delay 800, jitter
            // 0.5, random 0.25 gives delta 100 and even digit 2, so 700.
            final int rand = (int) Math.floor(random * 10);
            if ((rand & 1) == 0) {
                delay = delay.subtract(jitterDelta);
            } else {
                delay = delay.add(jitterDelta);
            }
        }
        return delay.min(BigInteger.valueOf(max)).longValue();
    }

    public int getAttempts() {
        return attempts;
    }

    public void reset() {
        this.attempts = 0;
    }

    public JitteredBackoff setMultiplier(int multiplier) {
        this.multiplier = multiplier;
        return this;
    }

    public JitteredBackoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public JitteredBackoff setMax(long max) {
        this.max = max;
        return this;
    }

    public JitteredBackoff setBase(long base) {
        this.base = base;
        return this;
    }

}
