/*
 * Holds the app's fixed, in-memory FAQ content as Turkish text. It consists of a list of category
 * labels and a list of sixteen FaqItem entries. Each entry ties a question, an answer and three
 * key points to one of those labels, and to the AppTab that its action button names. Nothing is
 * loaded or computed: both lists are built once, when the object is first accessed, and exposed as
 * read-only Lists. The only link between the two lists is the category text, which every item
 * spells exactly as one entry of categories.
 */
package com.example.data.local

import com.example.ui.viewmodel.AppTab

/**
 * As a Kotlin object, FaqData is a single instance whose properties are set up on first access,
 * with no constructor or setup call to make. Besides FaqItem, its only outside dependency is the
 * AppTab enum imported from the UI viewmodel package.
 */
object FaqData {
    /**
     * Six labels, in list order. The first, Tümü, is not the category of any item below. Each of
     * the other five matches at least one item's category exactly: Başvuru & Kabul has six items,
     * Burslar & Ücretler three, Vize & Konsolosluk two, Sınavlar (IMAT/TOLC) two and Konaklama &
     * Yaşam three, for sixteen in total. Nothing in this object checks labels against items, so a
     * renamed or added category must be spelled the same here and in every item that uses it.
     */
    val categories = listOf(
        "Tümü",
        "Başvuru & Kabul",
        "Burslar & Ücretler",
        "Vize & Konsolosluk",
        "Sınavlar (IMAT/TOLC)",
        "Konaklama & Yaşam"
    )

    /**
     * Sixteen entries with ids 1 to 16 in ascending order with no gaps, so each id is unique
     * within this list; a new entry keeps that only if it takes id 17. Every item has exactly
     * three keyPoints. Items 1, 3, 4, 11 and 16 point at APPOINTMENT, and exactly those five set
     * relatedArticleTitle; all others leave it to FaqItem's default. The other tabs used are
     * UNIVERSITIES, VISA_EXAMS, EXAM_PREP and HOUSING, the last only on item 13. All figures and
     * amounts in answers and keyPoints are literal text, not derived from other data.
     */
    val items = listOf(
        FaqItem(
            id = 1,
            question = "İtalya'da lisans eğitimi almak için Türkiye'de YKS sınavına girmek şart mı?",
            answer = "Evet. İtalyan MUR (Üniversite ve Araştırma Bakanlığı) yönergelerine göre, 12 yıllık Türk lise diplomasına sahip öğrencilerin başvurdukları yılın YKS (TYT ve ilgili AYT) sınavına girmeleri ve her iki oturumda da baraj puanını geçmiş olmaları şarttır. Ancak Türkiye'de herhangi bir üniversite programına yerleşmiş veya kayıt yaptırmış olma zorunluluğu yoktur; barajı geçmiş olmak resmi denklik için yeterlidir.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "12 yıllık lise mezuniyeti esastır.",
                "TYT ve AYT barajını geçmiş olmak yeterlidir.",
                "Türkiye'de bir üniversiteye kayıt yaptırma zorunluluğu yoktur."
            ),
            actionButtonText = "Ön Değerlendirme Al",
            actionTab = AppTab.APPOINTMENT,
            relatedArticleTitle = "YKS ve Başvuru Uygunluğu Danışmanlığı"
        ),
        FaqItem(
            id = 2,
            question = "İtalyanca bilmeden sadece İngilizce eğitim alabilir miyim?",
            answer = "Kesinlikle evet. İtalya'daki devlet ve özel üniversitelerde lisans düzeyinde 150'den fazla, yüksek lisans düzeyinde ise 500'den fazla %100 İngilizce program bulunmaktadır. Tıp (IMAT), Mühendislik, Mimarlık, Ekonomi, İşletme ve Biyoteknoloji gibi en popüler bölümlerin tamamında İngilizce eğitim seçeneği mevcuttur. Başvuru ve konsolosluk için genellikle B2 seviyesinde İngilizce yeterlilik belgesi (IELTS 6.0+ veya TOEFL 78+) talep edilir.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "150+ Lisans ve 500+ Yüksek Lisans İngilizce program seçeneği.",
                "İtalyanca hazırlık okuma zorunluluğu yoktur.",
                "IELTS Academic 6.0 veya TOEFL iBT 78+ genellikle yeterlidir."
            ),
            actionButtonText = "İngilizce Üniversiteleri İncele",
            actionTab = AppTab.UNIVERSITIES
        ),
        FaqItem(
            id = 3,
            question = "DSU Bölgesel Bursu nedir, kimlere verilir ve ne kadar destek sağlar?",
            answer = "DSU (Diritto allo Studio Universitario), İtalya hükümeti ve yerel eyaletler tarafından aile gelir durumuna göre tahsis edilen karşılıksız devlet bursudur. Akademik başarıdan ziyade ailenin ekonomik durumuna göre verilir. Yıllık ortalama €6.000 ile €7.200 arasında nakit hibe, üniversite yemekhanelerinde ücretsiz öğle ve akşam yemekleri, yurt yerleştirme önceliği ve üniversite harçlarının tamamen sıfırlanmasını sağlar. Geri ödemesizdir.",
            category = "Burslar & Ücretler",
            keyPoints = listOf(
                "Yıllık €7.200'ye kadar nakit, geri ödemesiz devlet hibesi.",
                "Ücretsiz yemekhane kartı ve harç muafiyeti (%100 ücretsiz eğitim).",
                "Akademik başarı şartı değil, hane halkı gelir beyanı esas alınır."
            ),
            actionButtonText = "Burs Başvuru Danışmanlığı Al",
            actionTab = AppTab.APPOINTMENT,
            relatedArticleTitle = "DSU Bursu ve ISEE Hazırlık Danışmanlığı"
        ),
        FaqItem(
            id = 4,
            question = "DSU bursu için ISEE Parificato belgesi nedir, nasıl hesaplanır?",
            answer = "ISEE Parificato (Eşdeğer Ekonomik Durum Göstergesi), yabancı öğrencilerin Türkiye'deki aile gelirini, tapu/gayrimenkul kayıtlarını ve banka mevduatlarını İtalyan ekonomik standartlarına dönüştüren resmi göstergedir. Genellikle aile ISEE değeri €25.000 - €27.000 sınırının altında kalan neredeyse tüm Türk öğrenciler tam burs dilimine hak kazanır. Belgeler apostilli, İtalyanca yeminli tercümeli olarak yetkili CAF merkezlerine onaylatılır.",
            category = "Burslar & Ücretler",
            keyPoints = listOf(
                "Ailenin yıllık maaş bordroları, tapu dökümleri ve banka bakiyeleri kullanılır.",
                "Apostil ve İtalyanca yeminli tercüme şartı vardır.",
                "EDUVIA uzman ekibi ISEE dosyasını baştan sona hazırlar."
            ),
            actionButtonText = "Danışmanla Görüş",
            actionTab = AppTab.APPOINTMENT,
            relatedArticleTitle = "ISEE Parificato Dosya Hazırlığı"
        ),
        FaqItem(
            id = 5,
            question = "İtalya'da devlet üniversitelerinin yıllık harç ücretleri ne kadardır?",
            answer = "İtalyan devlet üniversitelerinde standart eğitim harçları yıllık €800 ile €3.500 arasındadır. Ancak İtalya'da harçlar ailenin gelirine göre kademelendirilir. ISEE Parificato belgesi ibraz edildiğinde veya DSU bursu kazanıldığında harçlar genellikle yıllık yalnızca €156 düzeyindeki eyalet kayıt vergisine düşer veya tamamen muaf tutulur. Bu yönüyle İtalya, Avrupa'nın en ekonomik kaliteli yükseköğretim destinasyonudur.",
            category = "Burslar & Ücretler",
            keyPoints = listOf(
                "Standart harçlar: €800 - €3.500 / yıl.",
                "ISEE Parificato ile yıllık €156 sembolik tutara düşebilir.",
                "Özel üniversitelere kıyasla son derece ekonomiktir."
            ),
            actionButtonText = "Üniversite Harçlarını Filtrele",
            actionTab = AppTab.UNIVERSITIES
        ),
        FaqItem(
            id = 6,
            question = "Öğrenci vizesi için bankada ne kadar teminat göstermek zorunludur?",
            answer = "İtalyan Konsoloslukları (İstanbul, Ankara ve İzmir), öğrencinin veya birinci derece sponsorunun (anne veya baba) adına açılmış şahsi banka hesabında en az bir eğitim yılını kapsayacak yaşam masrafı teminatı görmek ister. 2025/2026 akademik yılı için bu asgari tutar yaklaşık €6.000 - €7.500 (veya muadili TL/USD) olarak belirlenmiştir. Bakiyenin son 3-6 aylık hesap hareketleriyle doğrulanması ve ani kaynağı belirsiz girişlerden kaçınılması kritiktir.",
            category = "Vize & Konsolosluk",
            keyPoints = listOf(
                "Asgari €6.000 - €7.500 bakiye veya döviz karşılığı gereklidir.",
                "Hesap öğrenci veya anne/baba adına olmalıdır.",
                "Son 3-6 aylık banka imza sirküleriyle birlikte sunulmalıdır."
            ),
            actionButtonText = "Vize Kontrol Listesine Git",
            actionTab = AppTab.VISA_EXAMS
        ),
        FaqItem(
            id = 7,
            question = "CIMEA Denklik Belgesi (Statement of Comparability) nedir ve nasıl alınır?",
            answer = "CIMEA, İtalyan Eğitim Bakanlığı bünyesindeki resmi denklik merkezidir. Türkiye'deki lise veya lisans diplomanızın İtalyan eğitim sistemindeki karşılığını doğrulayan dijital bir belgedir (Statement of Comparability). Eskiden konsolosluklardan aylar süren Denklik Belgesi (Dichiarazione di Valore - DoV) yerine artık neredeyse tüm üniversiteler doğrudan CIMEA kabul etmektedir. Çevrimiçi başvuruyla 15-30 gün içinde temin edilir.",
            category = "Vize & Konsolosluk",
            keyPoints = listOf(
                "Konsolosluk DoV belgesinin resmi dijital karşılığıdır.",
                "Diplomanızın İtalya'daki geçerliliğini ve denklik derecesini onaylar.",
                "Doğrudan üniversite kayıt dosyasında zorunlu evraktır."
            ),
            actionButtonText = "Vize Rehberini Oku",
            actionTab = AppTab.VISA_EXAMS
        ),
        FaqItem(
            id = 8,
            question = "Universitaly portalı nedir ve ön kayıt ne zaman yapılır?",
            answer = "Universitaly, İtalyan Üniversite ve Araştırma Bakanlığı'nın (MUR) uluslararası öğrencilerin üniversite ön kayıtlarını ve vize yönlendirmelerini yönettiği merkezi resmi portaldır. Üniversiteden şartlı veya kesin kabul aldıktan sonra Universitaly üzerinden okul ve konsolosluk seçimi yapılır; üniversite başvuruyu onayladığında sistem doğrudan İtalyan Konsolosluğu'na vize ön onay bildirimi gönderir. Başvurular genellikle Mayıs - Temmuz ayları arasında gerçekleşir.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "MUR resmi ön kayıt ve konsolosluk vize portalıdır.",
                "Üniversite kabulünden sonra vize randevusu alabilmek için zorunludur.",
                "Süreçte okul ve ilgili konsolosluk (İstanbul/Ankara/İzmir) eşleştirilir."
            ),
            actionButtonText = "Vize Adımlarını İncele",
            actionTab = AppTab.VISA_EXAMS
        ),
        FaqItem(
            id = 9,
            question = "IMAT (İngilizce Tıp) sınavı nedir, ne zaman yapılır ve kimler girmelidir?",
            answer = "IMAT (International Medical Admissions Test), İtalya'daki devlet üniversitelerinde İngilizce Tıp ve Diş Hekimliği okumak isteyen tüm uluslararası öğrencilerin girmek zorunda olduğu merkezi sınavdır. Her yıl Eylül ayında tek bir oturumla dünya genelinde (Türkiye'de İstanbul sınav merkezinde) gerçekleştirilir. 60 sorudan oluşur: Biyoloji (15), Kimya (15), Matematik ve Fizik (10), Mantık ve Genel Kültür (20). Doğru cevap +1.5, yanlış cevap -0.4 puandır.",
            category = "Sınavlar (IMAT/TOLC)",
            keyPoints = listOf(
                "Yılda tek bir oturum olarak Eylül ayında yapılır.",
                "İstanbul'daki sınav merkezinde Türkiye'den girilebilir.",
                "Biyoloji ve kimya alanları puanlamanın %50'sinden fazlasını oluşturur."
            ),
            actionButtonText = "IMAT Sınav Kılavuzu & Net Simülatörü",
            actionTab = AppTab.EXAM_PREP
        ),
        FaqItem(
            id = 10,
            question = "TOLC sınavları nedir, evden online (TOLC@CASA) girilebilir mi?",
            answer = "Evet. CISIA konsorsiyumu tarafından düzenlenen TOLC sınavları (Mühendislik için TOLC-I, Ekonomi için TOLC-E vb.) TOLC@CASA formatında evinizden bilgisayar ve web kamerası denetimiyle online olarak alınabilir. Şubat ile Temmuz ayları arasında her ay çok sayıda oturum düzenlenir. Birkaç kez girip aldığınız en yüksek puanı üniversite başvurularınızda kullanma hakkınız vardır.",
            category = "Sınavlar (IMAT/TOLC)",
            keyPoints = listOf(
                "Türkiye'den ev ortamında online olarak girilebilir.",
                "Yılda birden fazla kez girip en yüksek puanı kullanabilirsiniz.",
                "PoliTo, Ca' Foscari, Bologna, Tor Vergata ve Pavia gibi okullar kabul eder."
            ),
            actionButtonText = "TOLC Kılavuzunu İncele",
            actionTab = AppTab.EXAM_PREP
        ),
        FaqItem(
            id = 11,
            question = "İtalya'da öğrenci olarak haftada kaç saat yasal çalışma hakkım var?",
            answer = "İtalya'da öğrenci vizesi ve oturum iznine (Permesso di Soggiorno per Studio) sahip uluslararası öğrenciler, yasal olarak haftada en fazla 20 saat (yılda toplam 1.040 saat) part-time çalışma hakkına sahiptir. Üniversite kampüslerinde kütüphane asistanlığı, kafeler, restoranlar veya yaz aylarında tam zamanlı stajlar yaygındır. Saatlik öğrenci kazancı ortalama €8 ile €12 arasında değişmektedir.",
            category = "Konaklama & Yaşam",
            keyPoints = listOf(
                "Haftalık 20 saat resmi yasal part-time çalışma izni.",
                "Yıllık maksimum 1.040 saat çalışma hakkı.",
                "Ortalama saatlik kazanç €8 - €12 aralığındadır."
            ),
            actionButtonText = "Danışmanlık Randevusu Al",
            actionTab = AppTab.APPOINTMENT,
            relatedArticleTitle = "İtalya'da Öğrenci Yaşamı ve Çalışma İzni"
        ),
        FaqItem(
            id = 12,
            question = "Codice Fiscale nedir ve İtalya'ya gitmeden önce nasıl alınır?",
            answer = "Codice Fiscale, İtalyan vergi kimlik numarasıdır (16 haneli alfanümerik kod). İtalya'da ev/oda kiralamak, resmi kira kontratı imzalamak, İtalyan telefon hattı (SIM kart) almak, banka hesabı açmak ve oturum iznine başvurmak için kesinlikle ilk günden gereklidir. Türkiye'deki İtalyan Konsolosluklarından (İstanbul, Ankara, İzmir) seyahat öncesinde ücretsiz olarak şahsen veya e-posta yoluyla temin edilebilir.",
            category = "Konaklama & Yaşam",
            keyPoints = listOf(
                "Ev kiralama, telefon hattı ve banka hesabı için ilk zorunlu belgedir.",
                "Konsolosluklardan İtalya'ya gitmeden önce ücretsiz temin edilebilir.",
                "Ömür boyu geçerlidir, değişmez."
            ),
            actionButtonText = "Vize ve Evrak Listesi",
            actionTab = AppTab.VISA_EXAMS
        ),
        FaqItem(
            id = 13,
            question = "İtalya'da öğrenci konaklaması bulmak zor mu, ne zaman aramaya başlamalıyım?",
            answer = "Özellikle Milano, Roma, Bologna ve Floransa gibi yoğun üniversite şehirlerinde kiralık oda ve yurt talebi oldukça yüksektir. Bu nedenle üniversite kabulü gelir gelmez, en geç Haziran - Temmuz aylarında arayışa başlanmalıdır. Tek kişilik oda (Stanza Singola) kiraları şehre göre €400 - €850 arasındadır. Güvenli platformlar veya EDUVIA konaklama danışmanlığı ile kontrat doğrulaması yapılmadan kapora ödenmemelidir.",
            category = "Konaklama & Yaşam",
            keyPoints = listOf(
                "En geç Haziran - Temmuz döneminde oda arayışına başlanmalıdır.",
                "Tek kişilik oda ortalama €400 - €850 arasındadır.",
                "EDUVIA güvencesiyle konaklama talep formu doldurulabilir."
            ),
            actionButtonText = "Konaklama Talep Formunu Doldur",
            actionTab = AppTab.HOUSING
        ),
        FaqItem(
            id = 14,
            question = "İtalya'da lisans ve yüksek lisans eğitimi kaç yıl sürer?",
            answer = "Bologna Süreci standartları uyarınca İtalya'da lisans (Laurea Triennale) programları 3 yıl (180 AKTS), yüksek lisans (Laurea Magistrale) programları ise 2 yıl (120 AKTS) sürmektedir. Tıp (Medicina e Chirurgia) gibi tek aşamalı entegre programlar ise 6 yıldır (360 AKTS). 3 yıllık lisans sistemi hem bir yıl erken mezuniyet avantajı sunar hem de bir yıllık yaşam masrafından tasarruf sağlar.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "Lisans eğitimi 3 yıldır (180 AKTS kredisi).",
                "Yüksek lisans eğitimi 2 yıldır (120 AKTS kredisi).",
                "İngilizce Tıp ve Diş Hekimliği 6 yıldır (360 AKTS kredisi)."
            ),
            actionButtonText = "Üniversiteleri Listele",
            actionTab = AppTab.UNIVERSITIES
        ),
        FaqItem(
            id = 15,
            question = "İtalyan üniversitelerinin YÖK Denkliği var mı?",
            answer = "Evet. İtalya Avrupa Birliği üyesidir ve Bologna Anlaşması'nın kurucu ülkelerindendir. İtalya'daki tüm devlet üniversiteleri ve MUR onaylı özel üniversiteler YÖK tarafından resmi olarak tanınmaktadır. Mezuniyet sonrasında verilen Mavi Diploma (Diploma Supplement) tüm AB ülkelerinde geçerlidir. Ayrıca QS ve THE dünya sıralamalarında ilk 1.000'de yer alan okullar için YÖK doğrudan denklik kolaylığı sağlamaktadır.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "YÖK tam tanınırlığı ve AB Mavi Diploma geçerliliği.",
                "QS Dünya sıralamasında ilk 1.000'deki okullarda kolay denklik.",
                "Tüm dünyada geçerli uluslararası diploma derecesi."
            ),
            actionButtonText = "Üniversiteleri Keşfet",
            actionTab = AppTab.UNIVERSITIES
        ),
        FaqItem(
            id = 16,
            question = "EDUVIA danışmanlığı öğrencilere hangi aşamalarda destek verir?",
            answer = "EDUVIA olarak İtalya'da ve Türkiye'de yerleşik uzman ekibimizle sürecin başından sonuna kadar yanınızdayız: Bölüm ve üniversite seçimi, niyet mektubu ve portfolyo hazırlığı, Universitaly portal ön kaydı, CIMEA denklik belgesi temini, DSU bursu ve ISEE Parificato gelir denkleştirme dosyası, konsolosluk vize randevusu ve dosya kontrolü, konaklama ve yurt yerleşimi, varışta oturum izni (Permesso) ve vergi numarası (Codice Fiscale) desteği eksiksiz sağlanır.",
            category = "Başvuru & Kabul",
            keyPoints = listOf(
                "Uçtan uca sıfır hata garantili başvuru ve vize yönetimi.",
                "DSU bursu ve ISEE dosyasında tam uzmanlık.",
                "İtalya'da yerleşik ekiple konaklama ve oturum izni desteği."
            ),
            actionButtonText = "Birebir Randevu Al",
            actionTab = AppTab.APPOINTMENT,
            relatedArticleTitle = "EDUVIA Kapsamlı Danışmanlık Bilgisi"
        )
    )
}
