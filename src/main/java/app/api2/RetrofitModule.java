package app.api2;

public final class RetrofitModule implements sc.d_2 {
  @Override
  public void a(sc.e_2 context) {
     StringBuilder buffer = new StringBuilder();
         // Placeholder for the length field, filled in once the run is read
         buffer.append('\u0000');
         while (context.d()) {
             char c = context.b();
             buffer.append(c);
             context.f++;

             int newMode = da.g_2.t(context.a, context.f, 5);
             if (newMode != 5) {
                 context.g = 0;
                 break;
             }
         }

         int dataCount = buffer.length() - 1;
         int currentSize = context.a() + dataCount + 1;
         context.f(currentSize);
         int mod = context.h.b - currentSize > 0 ? 1 : 0;

         if (context.d() || mod != 0) {
             if (dataCount <= 249) {
                 buffer.setCharAt(0, (char) dataCount);
             } else if (dataCount <= 1555) {
                 buffer.setCharAt(0, (char) (dataCount / 250 + 249));
                 buffer.insert(1, (char) (dataCount % 250));
             } else {
                 throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
             }
         }

         // Each codeword is offset by a value derived from its position
         int currentLength = buffer.length();
         for (int i = 0; i < currentLength; i++) {
             char ch = buffer.charAt(i);
             int codeword = ch + ((context.a() + 1) * 149 % 255 + 1);
             if (codeword > 255) {
                 codeword -= 256;
             }
             char codewordChar = (char) codeword;
             context.e.append(codewordChar);
         }
  }
}
